package app.importer;

import net.astah.jmodel.JmodelPackage;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.UMLSequenceDiagram;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * A switch over the diagram model ({@code net.astah.jmodel}): calls the case of the most specific type first, then
 * the cases of its super types, until one answers non-null.
 */
public class DiagramSwitch<T> extends Switch<T> {

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == JmodelPackage.eINSTANCE;
    }

    @Override
    protected T doSwitch(int classifierID, EObject object) {
        T result = null;
        if (object instanceof UMLSequenceDiagram d) {
            result = caseUMLSequenceDiagram(d);
        }
        if (result == null && object instanceof Presentation p) {
            result = casePresentation(p);
        }
        return result != null ? result : defaultCase(object);
    }

    public T casePresentation(Presentation object) {
        return null;
    }

    public T caseUMLSequenceDiagram(UMLSequenceDiagram object) {
        return null;
    }
}
