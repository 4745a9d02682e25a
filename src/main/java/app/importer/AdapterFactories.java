package app.importer;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Access to the adapter factory of an editing domain.
 */
final class AdapterFactories {

    private AdapterFactories() {
    }

    /**
     * @return the adapter factory of {@code domain}, or null if it has none
     */
    static AdapterFactory getAdapterFactory(EditingDomain domain) {
        return domain instanceof AdapterFactoryEditingDomain d ? d.getAdapterFactory() : null;
    }
}
