/*
 * Callback for the end of a task, success or failure alike, run by ListenerHandler in mode 0.
 */
package tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
