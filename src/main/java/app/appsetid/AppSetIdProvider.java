/*
 * A single method returning the ID inside a Task; SharedAppSetClient implements it.
 */
package app.appsetid;

import com.google.android.gms.tasks.Task;

// Anything that can answer with the app set ID.
public interface AppSetIdProvider {
    Task<AppSetId> getAppSetIdInfo();
}
