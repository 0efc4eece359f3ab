/*
 * An immutable pair of ID string and int scope; the shared client always passes
 * AppSetIdInfo.SCOPE_APP.
 */
package app.appsetid;

// An app set ID and its scope, as the service or the shared client reports it.
public final class AppSetId {
    public final String id;
    public final int scope;

    public AppSetId(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
