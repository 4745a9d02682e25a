/*
 * Maps diagram and presentation objects from the source model to EMF objects and decides which of
 * them may be converted at all. Reads and writes go through a delegate's element map when one is
 * set, and `get`/`put` are routed through `lookup`/`store` so that this holds for every caller. A
 * value is accepted only when the model element, namespace or relation ends it depends on already
 * map to something. Subclasses supply the EClass through `findEClass`, while helpers read feature
 * values, styles, resource sets and observables and report unsupported tagged values to the
 * importer's diagnostics.
 */
package app.importer;

import JP.co.esm.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.esm.caddies.jomt.jmodel.JomtPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.SimpleUML.SimpleTaggedValue;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import net.astah.dd.di.DIPackage;
import net.astah.emf.common.ecore.ElementMap;
import net.astah.emf.common.ecore.ElementMapProvider;
import net.astah.emf.common.ecore.ElementResolver;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.common.util.UML2Util;

public abstract class AbstractPresentationMap extends ElementMap implements ElementResolver {
	private static final long serialVersionUID = 1L;
	/**
	 * Identity-keyed, so two equal but distinct source objects are judged separately; each value
	 * maps to its accepted EClass or to this map as a rejection marker.
	 */
	private final Map<Object, Object> cache = new IdentityHashMap<>();
	protected final ImportContext importer;
	protected final Map<String, IExObservable> observables;
	protected ElementMapProvider delegate;

	public AbstractPresentationMap(final ImportContext importer,
			final Map<String, IExObservable> observables) {
		this.importer = Objects.requireNonNull(importer, "importer"); //$NON-NLS-1$
		// A null argument becomes an empty map, so `observableAs` never needs a null check.
		this.observables = observables != null ? observables : Collections.emptyMap();
	}

	public DiagnosticChain getDiagnosticChain() {
		return (DiagnosticChain) importer.getDiagnostic();
	}

	public void setDelegate(final ElementMapProvider delegate) {
		this.delegate = delegate;
	}

	/**
	 * With a delegate, only the delegate's map is read, never this one; `super.get` is needed
	 * because `get` is overridden to call `lookup` and would otherwise recurse forever.
	 */
	public EObject lookup(final Object key) {
		final ElementMap map = resolveMap();
		if (map != this) {
			return (EObject) map.get(key);
		}
		return (EObject) super.get(key);
	}

	/**
	 * Writes to the delegate's map if present and always to this map too; the returned previous
	 * value comes from this map only.
	 */
	public EObject store(final Object key, final EObject value) {
		final ElementMap map = resolveMap();
		if (map != this) {
			map.put(key, value);
		}
		return (EObject) super.put(key, value);
	}

	/**
	 * Unlike `store`, writes nothing at all when no delegate is set.
	 */
	protected void storeInDelegate(final Object key, final EObject value) {
		final ElementMap map = resolveMap();
		if (map != this) {
			map.put(key, value);
		}
	}

	protected ElementMap resolveMap() {
		return delegate != null ? delegate.getElementMap() : this;
	}

	protected EClass getEClass(final Object value) {
		// rejected values are cached with this map as a marker
		final Object result = this.cache.computeIfAbsent(value, v -> {
			final EClass eClass = findEClass(v);
			if (eClass != null && accepts(v, eClass)) {
				return eClass;
			}
			return AbstractPresentationMap.this;
		});
		return (result instanceof EClass) ? (EClass) result : null;
	}

	/**
	 * Returning null here means every value is rejected until a subclass overrides this.
	 */
	protected EClass findEClass(final Object value) {
		return null;
	}

	protected boolean accepts(final Object value, final EClass eClass) {
		// Checked before `UPresentation` because a relation is also passed to
		// `acceptsPresentation`, so the broader test would catch it first.
		if (value instanceof BinaryRelationPresentation) {
			return acceptsRelation((BinaryRelationPresentation) value, eClass);
		}
		if (value instanceof UPresentation) {
			return acceptsPresentation((UPresentation) value, eClass);
		}
		if (value instanceof UDiagram) {
			return acceptsDiagram((UDiagram) value, eClass);
		}
		return true;
	}

	protected boolean acceptsRelation(
			final BinaryRelationPresentation presentation, final EClass eClass) {
		// A relation needs its own element mapped and both ends resolving to non-null.
		if (!acceptsPresentation(presentation, eClass) ) {
			return false;
		}
		if (resolve(presentation
				.getSourcePresentation()) == null) {
			return false;
		}
		if (resolve(presentation
				.getTargetPresentation()) == null) {
			return false;
		}
		return true;
	}

	protected boolean acceptsPresentation(
			final UPresentation presentation, final EClass eClass) {
		final UModelElement element = getModelElement(presentation);
		// A presentation with no model element is accepted; one whose element is not yet mapped
		// records a null entry in the delegate and is rejected.
		if (element != null && lookup(element) == null) {
			storeInDelegate(presentation, null);
			return false;
		}
		return true;
	}

	protected boolean acceptsDiagram(final UDiagram diagram, final EClass eClass) {
		final UModelElement namespace = getDiagramNamespace(diagram);
		if (lookup(namespace) == null) {
			return false;
		}
		return true;
	}

	protected Object getFeatureValue(final EStructuralFeature feature,
			final Object value) {
		final EClass eClass = feature.getEContainingClass();
		// Only one classifier and feature pair of the DI package yields a value, the diagram's
		// name string; all other features give null.
		if (eClass.getEPackage() != DIPackage.eINSTANCE) {
			return null;
		}
		switch (eClass.getClassifierID()) {
		case 3: {
			switch (feature.getFeatureID()) {
			case 7:
				return ((UDiagram) value).getNameString();
			default:
				return null;
			}
		}
		}
		return null;
	}

	protected Map<String, String> getStyleMap(final Object value) {
		if (value instanceof UDiagram) {
			return ((UDiagram) value).getStyleMap();
		}
		if (value instanceof UPresentation) {
			return ((UPresentation) value).getStyleMap();
		}
		return null;
	}

	protected UModelElement getModelElement(final UPresentation presentation) {
		// Only `AstaImporter2` supplies the element; other importers fall back to the
		// presentation's own model.
		if (importer instanceof AstaImporter2) {
			return ((AstaImporter2) importer).getPresentationElement(presentation);
		}
		return presentation.getModel();
	}

	protected UModelElement getDiagramNamespace(final UDiagram diagram) {
		return diagram.getNamespace();
	}

	protected ResourceSet getResourceSet(final UPresentation presentation) {
		UDiagram diagram = presentation.getDiagram();
		// A presentation without its own diagram borrows the one of its composite parent; the
		// chain diagram, namespace, mapped EObject yields null as soon as any step is missing.
		if (diagram == null && presentation instanceof JomtPresentation) {
			final IUPresentation parent = ((JomtPresentation) presentation).getCompositeParent();
			if (parent != null) {
				diagram = parent.getDiagram();
			}
		}
		if (diagram != null) {
			final EObject namespace = lookup(getDiagramNamespace(diagram));
			if (namespace != null) {
				return UML2Util.getResourceSet(namespace);
			}
		}
		return null;
	}

	protected <T, R> Function<T, R> observableAs(final Class<R> type) {
		// Gives null both for an unknown key and for an observable of another type.
		return key -> {
			final IExObservable obj = observables.get(key);
			return type.isInstance(obj) ? type.cast(obj) : null;
		};
	}

	protected boolean isShownOnTaggedValueTab(final UTaggedValue tv) {
		final UName tag = tv.getTag();
		// A missing tag or tag name becomes the empty string and so is never shown.
		final String name = Objects.toString(tag != null ? tag.getName() : null, ""); //$NON-NLS-1$
		if (name.isEmpty()) {
			return false;
		}
		return !SimpleTaggedValue.isNotAllowShowOnTaggedValueTab(name);
	}

	protected void reportUnsupportedTaggedValue(final UTaggedValue tv) {
		final UModelElement element = tv.getInvTaggedValue();
		final UUninterpreted dataValue = tv.getValue();
		final UName tag = tv.getTag();

		// Reported as INFO with code 2009; the data array carries the element, value and tag for
		// tools reading the diagnostic.
		getDiagnosticChain().add(new BasicDiagnostic(Diagnostic.INFO,
				"net.astah.importer.asta", 2009, //$NON-NLS-1$
				MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_taggedValue,
						describeElement(element), describeValue(dataValue), describeTag(tag)),
				new Object[] { element, dataValue, tag }));
	}

	protected String describeObject(final Object object) {
		// Note the cross-naming: this calls `describeElement` while `describeElement` below calls
		// `describeOwner`.
		return importer.describeElement(object);
	}

	protected String describeElement(final Object value) {
		return importer.describeOwner(value);
	}

	protected String describeTag(final Object value) {
		return importer.describeTag(value);
	}

	protected String describeValue(final Object value) {
		return importer.describeValue(value);
	}

	protected static <E> List<E> singletonOrEmpty(final E element) {
		return element != null
				? ECollections.singletonEList(element)
				: ECollections.emptyEList();
	}

	/**
	 * Keeps argument order and drops nulls, e.g. (null, b) gives [b] and (a, b) gives [a, b].
	 */
	protected static <E> List<E> nonNullList(final E element1, final E element2) {
		if (element1 != null) {
			if (element2 != null) {
				return ECollections.asEList(element1, element2);
			}
			return ECollections.singletonEList(element1);
		}
		else if (element2 != null) {
			return ECollections.singletonEList(element2);
		}
		return ECollections.emptyEList();
	}

	@Override
	public Object get(final Object key) {
		// Routing through `lookup` lets the delegate map apply to plain `ElementMap` callers as
		// well.
		return lookup(key);
	}

	@Override
	public Object put(final Object key, final Object value) {
		// A value that is not an `EObject` throws `ClassCastException` here.
		return store(key, (EObject) value);
	}
}
