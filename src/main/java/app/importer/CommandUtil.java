package app.importer;

import org.eclipse.emf.common.command.Command;

/**
 * Runs commands outside a command stack.
 */
final class CommandUtil {

    private CommandUtil() {
    }

    /**
     * Executes {@code command} if it can be executed.
     */
    static void execute(Command command) {
        if (command.canExecute()) {
            command.execute();
        }
    }
}
