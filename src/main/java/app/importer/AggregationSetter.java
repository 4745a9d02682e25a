package app.importer;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;

/**
 * Sets the aggregation of converted properties.
 */
public final class AggregationSetter {

    private AggregationSetter() {
    }

    /**
     * Sets {@code kind} on {@code property}; a null kind leaves the property as it is.
     */
    public static void setAggregation(Property property, AggregationKind kind) {
        if (kind != null) {
            property.setAggregation(kind);
        }
    }
}
