// Stand-in for the host's sequence-diagram layout engine: keeps the converted layout as it is, written from how the importer calls it.
package app.importer;

import net.astah.jmodel.UMLSequenceDiagram;

/**
 * Layout of sequence diagrams. This stand-in keeps the positions the conversion gave: nothing needs normalizing or
 * laying out.
 */
public final class SequenceDiagramHelper {

    private SequenceDiagramHelper() {
    }

    public static void prepare(UMLSequenceDiagram diagram) {
    }

    public static boolean needsNormalization(UMLSequenceDiagram diagram) {
        return false;
    }

    public static void normalize(UMLSequenceDiagram diagram) {
    }

    public static boolean needsLayout(UMLSequenceDiagram diagram) {
        return false;
    }

    public static void layout(UMLSequenceDiagram diagram) {
    }
}
