/*
 * Takes a Runnable to run; timing and thread are up to implementations.
 */
package app.dispatch;

public interface TaskRunner {

    void execute(Runnable runnable);

}
