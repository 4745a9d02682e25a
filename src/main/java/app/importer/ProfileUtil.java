package app.importer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Profile;

/**
 * Adapter on a resource set that registers the Ecore definition of each profile in the package
 * registry as soon as the profile is defined, so that its stereotype applications resolve.
 */
public class ProfileUtil extends EContentAdapter {

    private final EPackage.Registry registry;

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
        if (notification.getNotifier() instanceof EAnnotation annotation
                && annotation.getEModelElement() instanceof Profile
                && notification.getNewValue() instanceof EPackage definition) {
            registry.put(definition.getNsURI(), definition);
        }
    }

    /**
     * @return whether {@code definition} is the Ecore definition of a profile defined in the project, not of a
     *         registered library profile such as the Standard profile
     */
    public static boolean isDefined(EPackage definition) {
        return definition != null && EPackage.Registry.INSTANCE.getEPackage(definition.getNsURI()) != definition;
    }
}
