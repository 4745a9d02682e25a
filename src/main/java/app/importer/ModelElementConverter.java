/*
 * Gathers stereotypes and tagged values of Astah elements into two maps while converting, and
 * turns them into UML profile data in finish(). There it adds tag attributes, moves loose
 * stereotypes into a new profile, applies that profile to the resource's Model, applies each
 * stereotype and copies the tag values. The collect methods must therefore run before finish.
 * Other helpers turn alias and hyperlink tagged values into EMF extensions, map operations and
 * state charts to resolved targets, and decide which diagram types can be converted, adding a
 * warning to the diagnostic chain for those that cannot.
 */
package app.importer;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;
import JP.co.esm.caddies.uml.mindmap.UMindMapDiagram;
import JP.co.esm.caddies.uml.util.IExObservable;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.astah.model.extension.AliasUtil;
import net.astah.model.extension.ExtensionFactory;
import net.astah.model.extension.Hyperlink;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

@Deprecated
public class ModelElementConverter<T extends EObject> extends AbstractConverter<T> {

	protected final Resource resource;
	protected final Map<String, IExObservable> observables;
	protected final DiagnosticChain diagnostics;

	/**
	 * Target element to its stereotypes; the LinkedHashSet created in collectStereotypes keeps the
	 * order in which they were collected.
	 */
	protected final Map<Element, Set<Stereotype>> stereotypesByElement;
	/**
	 * Tag name to target element to value body; a later tag with the same name on the same element
	 * overwrites the earlier value.
	 */
	protected final Map<String, Map<Element, String>> taggedValuesByName;

	/**
	 *
	 * @param resource
	 *            EMF Resource
	 * @param observables
	 *            Key of the Map is ID.
	 * @param diagnostics
	 *            DiagnosticChain for reporting conversion errors and warnings
	 */
	public ModelElementConverter(Resource resource, Map<String, IExObservable> observables,
			DiagnosticChain diagnostics) {

		this.resource = resource;
		this.observables = observables;
		this.diagnostics = diagnostics;

		this.stereotypesByElement = new HashMap<>();
		this.taggedValuesByName = new HashMap<>();
	}

	@Override
	public void finish() {

		// With no stereotypes collected, the profile work is skipped and any collected tagged
		// values are dropped. super.finish() is not reached on this path either.
		if (stereotypesByElement.isEmpty()) {
			return;
		}

		//
		// Create tagged value properties if not already existing
		//

		ResourceSet resourceSet = resource.getResourceSet();

		PrimitiveType defaultType = PrimitiveTypeFactory.getDefaultType(resourceSet);

		// Each tag gets an attribute, typed with the default primitive type and with multiplicity
		// 0..1, only on the first stereotype of its element, because of the break. Example: an
		// element with stereotypes A and B and tag "x" adds "x" to A if A lacks it. Elements
		// without stereotypes get an empty set, so their tags add nothing.
		for (String name : taggedValuesByName.keySet()) {
			for (Element element : taggedValuesByName.get(name).keySet()) {
				for (Stereotype stereotype : stereotypesByElement.getOrDefault(element, Collections.<Stereotype> emptySet())) {

					if (stereotype.getAttribute(name, defaultType) == null) {

						stereotype.createOwnedAttribute(name, defaultType, 0, 1);
					}

					break;
				}
			}
		}

		// Registers one ProfileUtil adapter per resource set, built on its package registry.
		if (ProfileUtil.getAdapter(resourceSet) == null) {

			resourceSet.eAdapters().add(new ProfileUtil(resourceSet.getPackageRegistry()));
		}

		Model model = getModel();

		//
		// Create profile and apply to the model.
		//

		Profile profile = createProfile();

		// Only stereotypes not yet owned by any profile move into the new profile and get a
		// metaclass extension; stereotypes already in a profile stay where they are.
		for (Element element : stereotypesByElement.keySet()) {
			for (Stereotype stereotype : stereotypesByElement.get(element)) {

				if (stereotype.getProfile() == null) {

					profile.getOwnedStereotypes().add(stereotype);
					ensureMetaclassExtension(element, stereotype);
				}
			}
		}

		// The profile must be defined before it is applied, so that stereotype applications have
		// generated EClasses to instantiate.
		profile.define();
		model.applyProfile(profile);

		//
		// Apply stereotypes to all elements.
		//

		for (Element element : stereotypesByElement.keySet()) {
			for (Stereotype stereotype : stereotypesByElement.get(element)) {

				// applyStereotype returns the stereotype application. Its EClass attributes match
				// the stereotype's properties, so tag values are matched to them by feature name.
				// Any stereotype of the element with a same-named attribute receives the value,
				// not only the one given the attribute above.
				EObject taggedValueHolder = element.applyStereotype(stereotype);

				for (EAttribute feature : taggedValueHolder.eClass().getEAllAttributes()) {

					Map<Element, String> values = taggedValuesByName.get(feature.getName());

					if (values != null) {

						String value = values.get(element);

						if (value != null) { // For reducing null tag

							taggedValueHolder.eSet(feature, value);
						}
					}
				}
			}
		}

		super.finish();
	}

	/**
	 * Adds an extension of the UML metaclass Element only when the stereotype cannot already be
	 * applied to the element, and only if no such extension exists yet.
	 */
	private void ensureMetaclassExtension(Element element, Stereotype stereotype) {

		if (element.isStereotypeApplicable(stereotype)) {

			return;
		}

		ResourceSet resourceSet = resource.getResourceSet();

		org.eclipse.uml2.uml.Class metaclass = MetamodelUtil.getMetaclass(resourceSet, "Element");

		if (! stereotype.getExtendedMetaclasses().contains(metaclass)) {

			stereotype.createExtension(metaclass, false);
		}
	}

	/**
	 * Astah stereotypes that resolve to nothing are skipped. Resolved ones are merged by name, so
	 * an element never holds two different stereotype objects with the same name.
	 */
	protected void collectStereotypes(Element element, UModelElement uElement) {

		for (UStereotype stereotype : (List<UStereotype>) ListUtil.toList(getStereotypes(uElement))) {
			Stereotype existing = (Stereotype) resolve(stereotype);

			if (existing == null) {
				continue;
			}

			existing = findExistingStereotype(existing);

			stereotypesByElement.computeIfAbsent(element, key -> new LinkedHashSet<>()).add(existing);
		}
	}

	/**
	 * Overridable hook that supplies the stereotypes read for an element.
	 */
	protected List getStereotypes(UModelElement uElement) {
		return uElement.getStereotypes();
	}

	/**
	 * Each call creates a new resource at a fixed relative URI in the resource set, holding a
	 * profile with no facet that references the UML metamodel.
	 */
	private Profile createProfile() {
		URI uri = URI.createURI("easy_profile.uml");

		ResourceSet resourceSet = resource.getResourceSet();

		org.eclipse.emf.ecore.resource.Resource profileResource = resourceSet.createResource(uri);
		Profile profile = ProfileFactory.createProfile(null);
		profile.createMetamodelReference(MetamodelUtil.getMetamodel(resourceSet));
		profileResource.getContents().add(profile);

		return profile;
	}

	/**
	 * Returns the first Model among the resource's top-level contents, or null if there is none;
	 * finish() relies on one being present.
	 */
	private Model getModel() {
		return (Model) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.MODEL);
	}

	/**
	 * Searches every stereotype collected so far for one with the same name; Guava's Objects.equal
	 * also matches two null names. A different instance found this way is kept and the new one is
	 * destroyed. Example: two Astah «entity» stereotypes that resolve to separate objects end up
	 * as a single stereotype.
	 */
	private Stereotype findExistingStereotype(Stereotype stereotype) {

		String stereotypeName = stereotype.getName();

		Stereotype existing = Iterables.find(Iterables.concat(stereotypesByElement.values()),
				input -> Objects.equal(stereotypeName, input.getName()), null);

		if (existing != null && existing != stereotype) {

			stereotype.destroy();

			return existing;
		}

		return stereotype;
	}

	/**
	 * Alias tags are left out here and handled by applyAliases instead; all other tags are
	 * recorded by name for finish().
	 */
	protected void collectTaggedValues(Element element, UModelElement uElement) {
		// Convert tagged values
		for (UTaggedValue uTaggedValue : (List<UTaggedValue>) ListUtil.toList(uElement.getTaggedValue())) {

			if (! isExportableTag(uTaggedValue)) {
				continue;
			}

			String name = uTaggedValue.getTag().getName();
			String value = uTaggedValue.getValue().getBody();

			taggedValuesByName.computeIfAbsent(name, key -> new HashMap<>()).put(element, value);
		}
	}

	private boolean isExportableTag(UTaggedValue uTaggedValue) {
		String name = uTaggedValue.getTag().getName();

		switch (name) {
		case "jude.multi_language.alias1":
		case "jude.multi_language.alias2":
			// Aliases are not exported as tagged values.
			return false;
		default:
			return true;
		}
	}

	/**
	 * Only the alias1 and alias2 tags are read; each is stored through AliasUtil against the given
	 * feature, and every other tag is ignored.
	 */
	protected void applyAliases(EObject eElement, EAttribute feature, UModelElement uModelElement) {
		// Convert aliases

		for (UTaggedValue tag : (List<UTaggedValue>) ListUtil.toList(uModelElement.getTaggedValue())) {
			String name = tag.getTag().getName();
			String value = tag.getValue().getBody();

			if ("jude.multi_language.alias1".equals(name)) {
				AliasUtil.setAlias(eElement, feature, "alias1", value);
			} else if ("jude.multi_language.alias2".equals(name)) {
				AliasUtil.setAlias(eElement, feature, "alias2", value);
			}
		}
	}

	protected void applyHyperlinks(EModelElement eElement, UModelElement uElement) {
		// Convert hyperlinks
		for (UTaggedValue value : (List<UTaggedValue>) ListUtil.toList(uElement.getTaggedValue())) {

			// Each tag named jude.hyperlink creates its own Hyperlink on the element.
			if (value.getTag().getName().equals("jude.hyperlink")) {

				// Keys missing from the tag body stay empty, and unknown keys are ignored.
				String type = "";
				String target = "";
				String dir = "";
				String desc = "";

				// a field starts at a comma followed by its key; a comma in a value stays in it
				for (String token : value.getValue().getBody().split(",(?=(type|name|path|comment)=)")) {
					// The split uses only the first "=", so a value may itself contain "=". A
					// token with no "=" yields an empty value. Example:
					// "type=file,name=a,b.txt,path=/tmp" splits into "type=file", "name=a,b.txt"
					// and "path=/tmp".
					String[] fieldTokens = token.split("=", 2);
					String field = fieldTokens.length == 2 ? fieldTokens[1] : "";
					switch (fieldTokens[0]) {
					case "type":
						type = field;
						break;
					case "name":
						target = field;
						break;
					case "path":
						dir = field;
						break;
					case "comment":
						desc = field;
						break;
					}
				}

				createHyperlink(eElement, type, dir, target, desc);
			}
		}
	}

	protected void createHyperlink(EModelElement source, String type, String dir, String target, String desc) {
			Hyperlink newHyperlink = ExtensionFactory.eINSTANCE.createHyperlink();

			if ("file".equals(type)) {
				String path;
				// The separator follows the one already used in dir, preferring "/" if both occur.
				// Example: dir "C:\docs" and target "a.txt" give "C:\docs\a.txt"; an empty dir
				// gives the target alone.
				if (dir.contains("/")) {
					path = dir + "/" + target;
				} else if (dir.contains("\\")) {
					path = dir + "\\" + target;
				} else {
					path = dir.isEmpty() ? target : dir + "/" + target;
				}
				// Absolute paths become file URIs and relative paths plain URIs.
				if (new File(path).isAbsolute()) {
					newHyperlink.setUri(URI.createFileURI(path));
				} else {
					newHyperlink.setUri(URI.createURI(path));
				}
			} else if ("url".equals(type)) {
				newHyperlink.setUri(URI.createURI(target));
			} else if ("model".equals(type)) {
				// Model links look up the target's observable by ID and store the resolved
				// converted element.
				newHyperlink.setTarget(resolve(observables.get(target)));
			}

			// Types other than file, url and model set neither URI nor target, but the link is
			// still given the comment and attached.
			newHyperlink.setComment(desc);

		newHyperlink.attachTo(source);
	}

	public T convertOperation(UOperation uOperation) {
		UClassifier uCl = uOperation.getOwner();
		// Operations of a subsystem or of an actor-stereotyped classifier resolve to their owning
		// classifier instead of to themselves.
		if (uCl instanceof USubsystem || isActor(uCl)) {
			return resolve(uCl);
		} else {
			return resolve(uOperation);
		}
	}

	/**
	 *
	 * @param element
	 *            Check target element.
	 * @return true:if element is stereotype 'actor',false:another stereotype
	 */
	public boolean isActor(UModelElement element) {
		return hasStereotype(element, "actor");
	}

	/**
	 *
	 * @param element
	 *            Check target element.
	 * @param stereotypeName
	 *            Check type of "stereotype named"
	 * @return true:if the first stereotype of element matches methods argument for example
	 *         actor, interface, table, etc.
	 */
	public boolean hasStereotype(UModelElement element, String stereotypeName) {
		List uStereotypes = ListUtil.toList(element.getStereotypes());

		boolean hasStereotypes = uStereotypes.size() > 0;
		if (hasStereotypes) {
			// Only the first stereotype is compared, by exact name; a matching name in second
			// place does not count.
			return stereotypeName.equals(((UStereotype) uStereotypes.get(0)).getNameString());
		}

		//Doesn't have uStereotypes
		return false;
	}

	public T convertStateChart(UStateChartDiagram uStateChartDiagram) {
		// The state chart maps to its state machine's context, and an operation context goes
		// through convertOperation's owner rule.
		UModelElement contextElement = uStateChartDiagram.getStateMachine().getContext();
		if (contextElement instanceof UOperation) {
			return convertOperation((UOperation) contextElement);
		} else {
			return resolve(contextElement);
		}
	}

	protected boolean isConvertibleDiagram(UDiagram diagram) {
		// Class, UseCase, StateChart, Sequence, CompositeStructure, Collaboration and Object
		// diagrams are convertible with no diagnostic; every other type enters this branch.
		if (((!"Class Diagram".equals(diagram.getDiagramType()))
				&& (!"UseCase Diagram".equals(diagram
						.getDiagramType())))
				&& (!"StateChart Diagram".equals(diagram
						.getDiagramType()))
						&& (!"Sequence Diagram".equals(diagram
								.getDiagramType()))
								&& (!"CompositeStructure Diagram".equals(diagram
										.getDiagramType()))
										&& (!"Collaboration Diagram".equals(diagram
												.getDiagramType()))
										&& (!"Object Diagram".equals(diagram.getDiagramType())))
		{
			if ("MindMap".equals(diagram.getDiagramType())) {
				// A mind map is convertible unless it carries the traceability mark, which adds a
				// warning whose data is the diagram itself.
				if (hasTraceabilityMark(diagram)) { // Has traceability Map
					// mark
					String message = MessageFormat
							.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_traceability_map_warning,
									new Object[] { ((UModelElement) diagram).getName().body });
					BasicDiagnostic d = new BasicDiagnostic(
							Diagnostic.WARNING,
							"<N/A>",
							12345,
							message,
							new Object[] { diagram });

					this.diagnostics.add(d);
					return false;
				}
				return true;
			}
			if ("Activity Diagram".equals(diagram.getDiagramType())) {
				// An activity diagram is rejected with a warning only when it carries the DFD or
				// flowchart tag.
				if ((isDataFlowDiagram(diagram)) || (isFlowChartDiagram(diagram))) {
					String message = MessageFormat
							.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_diagram_warning,
									new Object[] { diagram.getName(), diagram.getDiagramType() });
					String type = diagram.getDiagramType();
					BasicDiagnostic d = new BasicDiagnostic(
							Diagnostic.WARNING,
							"<N/A>",
							12345,
							message,
							new Object[] { type });

					this.diagnostics.add(d);
					return false;
				}
				return true;
			}
			// Every remaining type is rejected with a warning whose data is the type string.
			String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_diagram_warning,
					new Object[] { diagram.getName(), diagram.getDiagramType() });
			String type = diagram.getDiagramType();
			BasicDiagnostic d = new BasicDiagnostic(
					Diagnostic.WARNING,
					"<N/A>",
					12345,
					message,
					new Object[] { type });

			this.diagnostics.add(d);
			return false;
		}

		return true;
	}

	private boolean hasTraceabilityMark(UModelElement element) {
		if ((element instanceof UMindMapDiagram)) {
			UMindMapDiagram mindmap = (UMindMapDiagram) element;
			List taggedValue = ListUtil.toList(mindmap
					.getTaggedValue());

			if (taggedValue != null) {
				for (Object tag : taggedValue) {
					// Requires both the tag body jude.traceability_map and the value "true"; the
					// tag is read through its body field here, not through getName() as elsewhere.
					if (((tag instanceof UTaggedValue)) && ("jude.traceability_map".equals(((UTaggedValue) tag)
							.getTag().body)) && ("true".equals(((UTaggedValue) tag).getValue()
									.getBody()))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean isDataFlowDiagram(UDiagram diagram) {
		if ("Activity Diagram".equals(diagram.getDiagramType())) {
			List taggedValue = ListUtil.toList(diagram.getTaggedValue());
			if (taggedValue != null) {
				for (Object tag : taggedValue) {
					// The tag's presence alone decides, whatever its value.
					if (((tag instanceof UTaggedValue))
							&& ("jude.dfd.diagram".equals(((UTaggedValue) tag)
									.getTag().getName()))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean isFlowChartDiagram(UDiagram diagram) {
		if ("Activity Diagram".equals(diagram.getDiagramType())) {
			List taggedValue = ListUtil.toList(diagram.getTaggedValue());
			if (taggedValue != null) {
				for (Object tag : taggedValue) {
					if (((tag instanceof UTaggedValue))
							&& ("jude.biz.flow_chart".equals(((UTaggedValue) tag)
									.getTag().getName()))) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
