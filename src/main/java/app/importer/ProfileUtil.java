package app.importer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Adapter on a resource set that keeps the Ecore definitions of its profiles up to date: whenever a
 * profile or one of its stereotypes changes, the profile is defined again and the definition is
 * registered in the package registry, so that stereotypes can be applied at once.
 */
public class ProfileUtil extends EContentAdapter {

    private final EPackage.Registry registry;

    private boolean defining;

    public ProfileUtil(EPackage.Registry registry) {
        this.registry = registry;
    }

    /**
     * Returns the adapter installed on {@code resourceSet}, or null.
     */
    public static ProfileUtil getAdapter(ResourceSet resourceSet) {
        return (ProfileUtil) EcoreUtil.getExistingAdapter(resourceSet, ProfileUtil.class);
    }

    @Override
    public boolean isAdapterForType(Object type) {
        return type == ProfileUtil.class;
    }

    @Override
    public void notifyChanged(Notification notification) {
        super.notifyChanged(notification);
        if (defining || notification.isTouch() || !(notification.getNotifier() instanceof Element)) {
            return;
        }
        if (((Element) notification.getNotifier()).getNearestPackage() instanceof Profile profile) {
            define(profile);
        }
    }

    private void define(Profile profile) {
        defining = true;
        try {
            EAnnotation definitions = profile.getEAnnotation(UMLUtil.UML2_UML_PACKAGE_2_0_NS_URI);
            if (definitions != null) {
                definitions.getContents().clear();
            }
            EPackage definition = profile.define();
            registry.put(definition.getNsURI(), definition);
        } finally {
            defining = false;
        }
    }
}
