/*
 * Maps Astah stereotypes to UML stereotypes held in a single profile, which is created lazily in
 * the root package's resource and registered with that package's facet. registerTaggedValue
 * records tagged values as not yet linked. resolveStereotype links each recorded tagged value of a
 * stereotype's extended elements to that stereotype and adds a matching attribute, so values
 * should be registered before stereotypes are resolved. applyProfileToModel defines and applies
 * the profile. flushTaggedValues then writes linked values into the objects the copier holds for
 * each stereotype, and reports the rest through the copier.
 */
package app.importer;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.astah.project.Facet;
import net.astah.project.FacetSupport;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeMerger {

	/**
	 * Insertion-ordered; a null value means the tagged value is not yet linked to a stereotype.
	 */
	protected final Map<UTaggedValue, UStereotype> taggedValueStereotypes = new LinkedHashMap<>();

	protected final JudeUmlConverter copier;

	/**
	 * Both are lazy caches; they stay null until a lookup finds a root package.
	 */
	protected org.eclipse.uml2.uml.Package rootPackage;
	protected Profile profile;

	public StereotypeMerger(JudeUmlConverter copier) {
		this.copier = Objects.requireNonNull(copier, "copier");
	}

	/**
	 * Finds a stereotype by name and creates a new stereotype if not previously registered.
	 *
	 * @param astahStereotype
	 *            astah stereotype
	 * @return UML stereotype
	 */
	public Stereotype resolveStereotype(UStereotype astahStereotype) {

		String stereotypeName = astahStereotype.getNameString();

		// Empty check
		if (UML2Util.isEmpty(stereotypeName)) {

			// No stereotype is looked up or created for a null or empty name.
			return null;
		}

		// Existence check
		Stereotype umlStereotype = findStereotypeByName(stereotypeName);

		if (umlStereotype != null) {

			// Linking runs on every resolve, whether the stereotype was found or just created.
			linkExtendedElements(astahStereotype, umlStereotype);
		}

		return umlStereotype;
	}

	/**
	 * Registers a tagged value for later processing.
	 *
	 * @param astahTaggedValue
	 */
	public void registerTaggedValue(UTaggedValue astahTaggedValue) {

		UName tag = astahTaggedValue.getTag();
		UUninterpreted tagValue = astahTaggedValue.getValue();

		if (tag == null || tagValue == null) {

			return;
		}

		// Empty check
		if (UML2Util.isEmpty(tag.getName())) {

			return;
		}

		// Storing null also resets the link if the same tagged value is registered again.
		taggedValueStereotypes.put(astahTaggedValue, null);
	}

	/**
	 * Applies a stereotype profile.
	 *
	 */
	public void applyProfileToModel() {

		// Does nothing if no stereotype was ever resolved, because the profile is only created on
		// the first lookup.
		if (profile != null) {

			profile.define();
			getRootPackage().applyProfile(profile);
		}
	}

	/**
	 * Sets tagged value features.
	 */
	public void flushTaggedValues() {

		Iterator<Map.Entry<UTaggedValue, UStereotype>> iterator = taggedValueStereotypes.entrySet().iterator();

		while (iterator.hasNext()) {

			Map.Entry<UTaggedValue, UStereotype> entry = iterator.next();

			UTaggedValue astahTaggedvalue = entry.getKey();
			UStereotype astahStereotype = entry.getValue();

			// Only values linked to a stereotype and written successfully are removed. Remaining
			// entries stay in the map, so a later call reports them again.
			if (astahStereotype != null && setTaggedValueFeature(astahTaggedvalue, astahStereotype)) {

				// Removes handled elements
				iterator.remove();
				continue;
			}

			// Tagged values of the project are skipped
			UModelElement owner = astahTaggedvalue.getInvTaggedValue();

			// A tagged value whose owner is a UModel serving as its own project is skipped without
			// being reported.
			if (owner instanceof UModel && ((UModel) owner).getProject() == owner) {

				continue;
			}

			// Copies the tagged value
			copier.reportUnsupportedTaggedValue(astahTaggedvalue);
		}
	}

	protected org.eclipse.uml2.uml.Package getRootPackage() {

		if (rootPackage == null) {

			// A null result is not cached, so the search repeats on the next call.
			rootPackage = findRootPackage();
		}

		return rootPackage;
	}

	protected org.eclipse.uml2.uml.Package findRootPackage() {

		// Returns the first ownerless Package among the copier's values, so the result depends on
		// their iteration order.
		for (Object elem : copier.values()) {

			if (elem instanceof org.eclipse.uml2.uml.Package) {

				org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) elem;

				if (pkg.getOwner() == null) {

					return pkg;
				}
			}
		}

		// not found
		return null;
	}

	/**
	 *
	 * @param stereotypeName
	 *            the name of stereotype
	 * @return UML stereotype
	 */
	protected Stereotype findStereotypeByName(String stereotypeName) {

		if (profile == null) {

			org.eclipse.uml2.uml.Package rootPackage = getRootPackage();

			if (rootPackage != null) {

				profile = createProfileFor(rootPackage);
			}

			// Without a root package there is no profile, and no stereotype is created.
			if (profile == null) {

				return null;
			}
		}

		Stereotype existing = profile.getOwnedStereotype(stereotypeName);

		if (existing != null) {

			return existing;
		}

		// creates a new stereotype
		return createStereotype(profile, stereotypeName);
	}

	protected Profile createProfileFor(org.eclipse.uml2.uml.Package rootPackage) {
		// use the same resource as the root package
		Resource resource = rootPackage.eResource();
		ResourceSet resourceSet = resource.getResourceSet();

		Facet facet = FacetSupport.getFacet(rootPackage);

		// The profile is added to the facet's profile list and to the root package's resource, so
		// it is saved alongside the model.
		Profile profile = ProfileFactory.createProfile(facet);

		profile.createMetamodelReference(MetamodelUtil.getMetamodel(resourceSet));

		facet.getProfiles().add(profile);

		resource.getContents().add(profile);

		return profile;
	}

	protected Stereotype createStereotype(Profile profile, String stereotypeName) {

		ResourceSet resourceSet = UML2Util.getResourceSet(profile);

		// Creates a non-abstract stereotype extending the metaclass Element through a non-required
		// extension, so it can be applied to any element.
		Stereotype umlStereotype = profile.createOwnedStereotype(stereotypeName, false);
		umlStereotype.createExtension(MetamodelUtil.getMetaclass(resourceSet, "Element"), false);

		return umlStereotype;
	}

	/**
	 * Links the registered tagged values of the stereotype's extended elements to the stereotype.
	 *
	 * @param astahStereotype
	 *            astah stereotype
	 * @param umlStereotype
	 *            uml stereotype
	 */
	protected void linkExtendedElements(UStereotype astahStereotype, Stereotype umlStereotype) {

		// Adds tag attributes to the stereotype
		for (UModelElement element : (List<UModelElement>) astahStereotype.getExtendedElements()) {

			for (UTaggedValue taggedValue : (List<UTaggedValue>) element.getTaggedValue()) {

				// replace(key, null, new) succeeds only for a registered tagged value that is
				// still unlinked. The first stereotype to claim a value keeps it, and unregistered
				// values are skipped. Example: a value shared by elements of stereotypes A and B
				// stays linked to whichever is resolved first.
				if (taggedValueStereotypes.replace(taggedValue, null, astahStereotype)) {

					addTagAttribute(taggedValue, umlStereotype);
				}
			}
		}
	}

	/**
	 * Adds properties(tag values) to stereotypes.
	 *
	 * @param umlStereotype
	 * @param astahTaggedValue
	 *            tagged value
	 */
	protected Property addTagAttribute(UTaggedValue astahTaggedValue, Stereotype umlStereotype) {

		String attributeName = astahTaggedValue.getTag().getName();

		PrimitiveType type = PrimitiveTypeFactory.getDefaultType(UML2Util.getResourceSet(umlStereotype));

		// The lookup ignores type. A new attribute uses the default primitive type, and an
		// existing attribute of another type yields null, which the caller does not check.
		Property umlAttribute = umlStereotype.getOwnedAttribute(attributeName, null);

		if (umlAttribute == null) {

			return umlStereotype.createOwnedAttribute(attributeName, type);
		}

		if (umlAttribute.getType() != type) {

			// Tag having different type is ignored.
			return null;
		}

		return umlAttribute;
	}

	protected boolean setTaggedValueFeature(UTaggedValue astahTaggedvalue, UStereotype astahStereotype) {

		EObject umlStereotype = copier.lookup(astahStereotype);

		if (umlStereotype != null) {

			String tagName = astahTaggedvalue.getTag().getName();
			// The tag name is turned into a valid Java identifier so it can match a feature of the
			// stereotype object's EClass.
			tagName = UML2Util.getValidJavaIdentifier(tagName);

			EStructuralFeature feature = umlStereotype.eClass().getEStructuralFeature(tagName);

			if (feature instanceof EAttribute) {

				// Only String-typed attributes are set; any other outcome returns false, and the
				// value is then reported as unsupported.
				if (feature.getEType().getInstanceClass() == String.class) {

					umlStereotype.eSet(feature, astahTaggedvalue.getValue().getBody());

					return true;
				}
			}
		}

		return false;
	}
}
