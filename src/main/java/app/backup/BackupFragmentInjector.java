/*
 * Empty interface with no members; implementing it adds nothing.
 */
package app.backup;

public interface BackupFragmentInjector {
}
