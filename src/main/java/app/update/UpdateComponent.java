/*
 * Immutable wrapper whose only field exposes the UpdateModule under the name managerProvider.
 */
package app.update;

/**
 * Holds what the in-app update code is built from; managerProvider gives the UpdateManager.
 */
public class UpdateComponent {
    public final UpdateModule managerProvider;

    public UpdateComponent(UpdateModule module) {
        this.managerProvider = module;
    }
}
