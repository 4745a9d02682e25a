/*
 * Maps objects from the loaded source model to the EMF objects created for them during an import
 * copy, and can share entries with a delegate copier map. Reads and writes go to the delegate's
 * CopierMap when one is set, and otherwise to this map. getEClass caches, by object identity, the
 * EClass chosen for each key, using the findEClass and isAcceptable hooks that subclasses
 * override. After the inherited reference copy, the style map of the first mapped UModel is
 * written into project preferences. The remaining helpers walk owned elements, read tagged values,
 * build type predicates and report diagnostics through the ImportContext.
 */
package app.importer;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.Foundation.Core.UElementOwnership;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.SimpleUML.SimpleTaggedValue;

import com.google.common.collect.Streams;

import java.text.MessageFormat;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.astah.emf.common.ecore.CopierMap;
import net.astah.emf.common.ecore.CopierMapProvider;
import net.astah.emf.common.ecore.DelegatingCopier;
import net.astah.model.extension.ExtensionFactory;
import net.astah.project.Facet;
import net.astah.project.FacetSupport;
import net.astah.project.PreferenceContainer;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public abstract class AbstractImportMap extends ResourceMapBase implements DelegatingCopier {

    private static final long serialVersionUID = 1L;

    /**
     * Keys are compared by reference, not equals. Each key maps either to its accepted EClass or
     * to this map as a "rejected" marker, so findEClass and isAcceptable run at most once per key
     * object.
     */
    private final Map<Object, Object> identityMap = new IdentityHashMap<>();
    protected final ImportContext context;
    /**
     * When null, this map is its own store; otherwise lookups read only from the provider's
     * CopierMap.
     */
    protected CopierMapProvider delegate;

    public AbstractImportMap(ImportContext context) {
        this.context = context;
    }

    /**
     * The cast requires the context's Diagnostic to also implement DiagnosticChain, or a
     * ClassCastException is thrown.
     */
    public DiagnosticChain getDiagnosticChain() {
        return (DiagnosticChain) context.getDiagnostic();
    }

    public void setDelegate(CopierMapProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * With a delegate, only the delegate is read, and entries held in this map are ignored, even
     * though putEntry also wrote them here.
     */
    public EObject lookup(Object key) {
        var map = resolveDelegate();
        if (map != this) {
            return (EObject) map.get(key);
        }
        return (EObject) super.get(key);
    }

    @Override
    public EObject putEntry(Object key, EObject value) {
        var map = resolveDelegate();
        if (map != this) {
            map.put(key, value);
        }
        return super.putEntry(key, value);
    }

    /**
     * Unlike putEntry, this writes only to the delegate, and does nothing at all when no delegate
     * is set, because resolveDelegate then returns this map.
     */
    protected void storeEntry(Object key, EObject value) {
        var map = resolveDelegate();
        if (map != this) {
            map.put(key, value);
        }
    }

    protected CopierMap resolveDelegate() {
        return (delegate != null) ? delegate.getCopierMap() : this;
    }

    /**
     * Example: if findEClass(k) returns null, the marker is cached and null is returned, and later
     * calls with the same k return null without calling findEClass again. With the default
     * findEClass, every key resolves to null.
     */
    protected EClass getEClass(Object key) {
        // keys without an acceptable EClass are cached with this map as a marker
        var result = identityMap.computeIfAbsent(key, k -> {
            var type = findEClass(k);
            if ((type != null) && isAcceptable(k, type)) {
                return type;
            } else {
                return this;
            }
        });
        if (result instanceof EClass) {
            return (EClass) result;
        } else {
            return null;
        }
    }

    protected EClass findEClass(Object key) {
        return null;
    }

    protected boolean isAcceptable(Object key, EClass type) {
        return true;
    }

    @Override
    public void copyReferences() {
        super.copyReferences();
        applyStyles();
    }

    /**
     * Only the first UModel key with a non-null value is handled. The loop stops there even if
     * that value has no facet or is not a direct content of it.
     */
    protected void applyStyles() {
        for (var entry : entrySet()) {
            var key = entry.getKey();
            var value = (EObject) entry.getValue();
            if ((key instanceof UModel) && (value != null)) {
                var facet = FacetSupport.getFacet(value);
                if ((facet != null) && facet.getContents().contains(value)) {
                    applyModelStyles(facet, (UModel) key, value);
                }
                break;
            }
        }
    }

    protected void applyModelStyles(Facet facet, UModel source, EObject target) {
        // The style map is raw, so any entry whose key or value is not a String is skipped.
        var styleMap = source.getStyleMap();
        if (styleMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) styleMap.entrySet()) {
                var key = entry.getKey();
                var value = entry.getValue();
                if ((key instanceof String) && (value instanceof String)) {
                    applyStyle(facet, (String) key, (String) value);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    protected void applyStyle(Facet facet, String key, String value) {
        var project = facet.getProject();
        if (key.startsWith("dfd.") || key.startsWith("er.") || key.endsWith(".anti-aliasing")) {
            return;
        }
        putPreference(project, key, value);
    }

    /**
     * Creates the Preferences container on first use. An existing value under the same key is
     * overwritten.
     */
    protected void putPreference(PreferenceContainer container, String key, String value) {
        var prefs = container.getPreferences();
        if (prefs == null) {
            prefs = ExtensionFactory.eINSTANCE.createPreferences();
            container.setPreferences(prefs);
        }
        prefs.getValues().put(key, value);
    }

    /**
     * Lists the ownership-based elements first, then the behaviors, which are cast to
     * UStateMachine as the stream is consumed.
     */
    protected Stream<UModelElement> ownedModelElements(UNamespace owner) {
        return Streams.concat(owner
                .getOwnedElementOwnerships()
                .stream()
                .map(o -> ((UElementOwnership) o).getOwnedElement()),
                owner.getBehavior().stream().map(UStateMachine.class::cast));
    }

    protected <T extends UModelElement> Stream<T> ownedElementsOfType(UNamespace owner, Class<T> type) {
        return ownedModelElements(owner).filter(type::isInstance).map(type::cast);
    }

    /**
     * Searches only the ownerships, not the behaviors, and returns the first match in list order.
     * Names are compared with Objects.equals, so a null name matches an element whose name string
     * is null.
     */
    protected <T extends UModelElement> T findOwnedElement(UNamespace owner, String name, Class<T> type) {
        for (UElementOwnership eo : (List<UElementOwnership>) (List) owner.getOwnedElementOwnerships()) {
            var e = eo.getOwnedElement();
            if (type.isInstance(e) && Objects.equals(e.getNameString(), name)) {
                return type.cast(e);
            }
        }
        return null;
    }

    /**
     * Returns null both when the tag is missing and when it has no value.
     */
    protected String getTaggedValueBody(UModelElement owner, String name) {
        var tag = owner.getTaggedValue(name);
        if (tag != null) {
            var value = tag.getValue();
            return (value != null) ? value.getBody() : null;
        }
        return null;
    }

    /**
     * Returns the first non-null body found among the extended elements, in list order.
     */
    protected String getStereotypeValue(UStereotype stereotype, String name) {
        for (UModelElement owner : (List<UModelElement>) (List) stereotype.getExtendedElements()) {
            var value = getTaggedValueBody(owner, name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * The predicate tests against the reference's target type, including subclasses.
     */
    protected <T> Predicate<T> typePredicate(EReference reference) {
        return instancePredicate(reference.getEReferenceType());
    }

    protected <T> Predicate<T> instancePredicate(EClass type) {
        return x -> isInstanceOf(x, type);
    }

    /**
     * Calls findEClass directly, so neither the getEClass cache nor isAcceptable applies here.
     * isSuperTypeOf is also true when both classes are the same.
     */
    protected boolean isInstanceOf(Object target, EClass type) {
        var targetClass = findEClass(target);
        return (targetClass != null) && type.isSuperTypeOf(targetClass);
    }

    /**
     * A missing tag definition or name becomes "", which is never visible.
     */
    protected boolean isVisibleTag(UTaggedValue tag) {
        var tagName = tag.getTag();
        var name = Objects.toString((tagName != null) ? tagName.getName() : null, "");
        return !name.isEmpty()
                && !SimpleTaggedValue.isNotAllowShowOnTaggedValueTab(name);
    }

    /**
     * Reported at INFO severity with code 2009. The message arguments and the data array both
     * follow the order owner, value, tag.
     */
    protected void reportUnsupportedTaggedValue(UTaggedValue element) {
        var modelElement = element.getInvTaggedValue();
        var value = element.getValue();
        var tag = element.getTag();
        var diagnostic = new BasicDiagnostic(
                Diagnostic.INFO,
                AstaImporter.PLUGIN_ID,
                2009,
                MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_taggedValue,
                        describeOwner(modelElement),
                        describeValue(value),
                        describeTag(tag)),
                new Object[] {
                        modelElement, value, tag
                });
        getDiagnosticChain().add(diagnostic);
    }

    /**
     * These four describers pass straight to the ImportContext, which produces the text used in
     * diagnostics.
     */
    protected String describeElement(Object element) {
        return context.describeElement(element);
    }

    protected String describeOwner(Object element) {
        return context.describeOwner(element);
    }

    protected String describeTag(Object element) {
        return context.describeTag(element);
    }

    protected String describeValue(Object element) {
        return context.describeValue(element);
    }

    /**
     * Returns an immutable EMF list with the value, or an empty one for null.
     */
    protected static <E> List<E> singletonOrEmpty(E value) {
        return (value != null) ? ECollections.singletonEList(value) : ECollections.emptyEList();
    }

    /**
     * Keeps argument order and drops nulls. For example, combine(a, null) gives [a], combine(a, b)
     * gives [a, b], and combine(null, null) gives an empty list.
     */
    protected static <E> List<E> combine(E value1, E value2) {
        if (value1 != null) {
            if (value2 != null) {
                return ECollections.asEList(value1, value2);
            } else {
                return ECollections.singletonEList(value1);
            }
        } else if (value2 != null) {
            return ECollections.singletonEList(value2);
        } else {
            return ECollections.emptyEList();
        }
    }

    @Override
    public Object get(Object key) {
        return lookup(key);
    }

    @Override
    public Object put(Object key, Object value) {
        // A value that is not an EObject makes the cast throw ClassCastException.
        return putEntry(key, (EObject) value);
    }

}
