package app.importer;

import net.astah.dd.dg.DGFactory;
import net.astah.dd.dg.Marker;
import net.astah.dd.dg.Style;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Shared styles and markers of mind map figures, taken from the application's style library.
 */
public final class DiagramStyles {

    private DiagramStyles() {
    }

    /**
     * Returns the shared style {@code name} for a figure of {@code document}: a reference into the style library.
     */
    public static Style findStyle(EObject document, String name) {
        Style style = DGFactory.eINSTANCE.createStyle();
        ((InternalEObject) style).eSetProxyURI(StyleFactory.createProxyUri(name));
        return style;
    }

    /**
     * Returns the shared marker {@code name} for a figure of {@code document}: a reference into the style library.
     */
    public static Marker findMarker(EObject document, String name) {
        Marker marker = DGFactory.eINSTANCE.createMarker();
        ((InternalEObject) marker).eSetProxyURI(StyleFactory.createProxyUri(name));
        return marker;
    }
}
