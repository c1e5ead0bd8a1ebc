/*
 * Deferred sync action that does its database work only when execute runs.
 */
package beltelio.persistence.helper;

public interface SyncedTask {
    void execute();
}
