package app.importer;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Makes the name of an element unique among the members of its namespace of the same kind, by appending a number.
 * It can be executed only when the name clashes.
 */
public class UniqueNameCommand extends AbstractCommand {

    protected final NamedElement element;

    protected String oldName;

    protected String newName;

    public UniqueNameCommand(NamedElement element) {
        super("Make Name Unique"); //$NON-NLS-1$
        this.element = element;
    }

    @Override
    protected boolean prepare() {
        oldName = element.getName();
        if (oldName == null || !isTaken(oldName)) {
            return false;
        }
        for (int i = 1; newName == null; i++) {
            if (!isTaken(oldName + i)) {
                newName = oldName + i;
            }
        }
        return true;
    }

    /**
     * @return whether another member of the namespace of the same kind has {@code name}
     */
    protected boolean isTaken(String name) {
        var namespace = element.getNamespace();
        if (namespace == null) {
            return false;
        }
        for (var member : namespace.getOwnedMembers()) {
            if (member != element && name.equals(member.getName())
                    && (member.eClass().isSuperTypeOf(element.eClass())
                            || element.eClass().isSuperTypeOf(member.eClass()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void execute() {
        element.setName(newName);
    }

    @Override
    public void undo() {
        element.setName(oldName);
    }

    @Override
    public void redo() {
        execute();
    }
}
