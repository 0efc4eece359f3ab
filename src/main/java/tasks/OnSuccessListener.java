/*
 * A callback that receives the result of a successful task.
 */
package tasks;

public interface OnSuccessListener<ResultT> {

    void onSuccess(ResultT result);
}
