// Stand-in for the maker's dg.Style: a graphical style, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.Color;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface Style extends EObject {
    default Color getFill() {
        return Stub.get(this, "fill");
    }

    default void setFill(Color value) {
        Stub.set(this, "fill", value);
    }

    default void setFillOpacity(double value) {
        Stub.set(this, "fillOpacity", value);
    }

    default void setStroke(Color value) {
        Stub.set(this, "stroke", value);
    }

    default double getStrokeWidth() {
        return Stub.get(this, "strokeWidth");
    }

    default void setStrokeWidth(double value) {
        Stub.set(this, "strokeWidth", value);
    }

    default void setStrokeOpacity(double value) {
        Stub.set(this, "strokeOpacity", value);
    }

    default EList<Double> getStrokeDashLength() {
        return Stub.get(this, "strokeDashLength");
    }

    default EList<Double> getStrokeDashLengths() {
        return Stub.get(this, "strokeDashLength");
    }

    default double getFontSize() {
        return Stub.get(this, "fontSize");
    }

    default void setFontSize(double value) {
        Stub.set(this, "fontSize", value);
    }

    default String getFontName() {
        return Stub.get(this, "fontName");
    }

    default void setFontName(String value) {
        Stub.set(this, "fontName", value);
    }

    default Color getFontColor() {
        return Stub.get(this, "fontColor");
    }

    default void setFontColor(Color value) {
        Stub.set(this, "fontColor", value);
    }

    default void setFontOpacity(double value) {
        Stub.set(this, "fontOpacity", value);
    }

    default void setFontItalic(boolean value) {
        Stub.set(this, "fontItalic", value);
    }

    default boolean getFontBold() {
        return Stub.get(this, "fontBold");
    }

    default void setFontBold(boolean value) {
        Stub.set(this, "fontBold", value);
    }

    default void setOpacity(double value) {
        Stub.set(this, "opacity", value);
    }

    class Impl extends Stub.Obj implements Style {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
