// Stand-in for the host's sequence-diagram layout engine: keeps the converted layout as it is, written from how the importer calls it.
package app.importer;

import net.astah.jmodel.UMLSequenceDiagram;

/**
 * Layout of sequence diagrams. This stand-in keeps the positions the conversion gave: nothing needs normalizing or
 * laying out.
 */
final class SequenceDiagramHelper {

    private SequenceDiagramHelper() {
    }

    static void prepare(UMLSequenceDiagram diagram) {
    }

    static boolean needsNormalization(UMLSequenceDiagram diagram) {
        return false;
    }

    static void normalize(UMLSequenceDiagram diagram) {
    }

    static boolean needsLayout(UMLSequenceDiagram diagram) {
        return false;
    }

    static void layout(UMLSequenceDiagram diagram) {
    }
}
