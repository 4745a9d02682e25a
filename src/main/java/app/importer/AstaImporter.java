/*
 * Imports a model file into a project in two stages. importInBackground runs loadAndMerge on a
 * pool thread and waits for it. That step builds a fresh project and facet in sourceFacet, loads
 * the file through an ImportContext created by ImporterLoader, and keeps any non-OK diagnostic.
 * mergeResourceSet then carries the loaded content into the target resource set's facet: version
 * histories, preferences, defined profiles, the first Model's contents and the diagrams. It
 * finishes by visiting every element to rename duplicate names and tidy sequence diagrams. Both
 * merge and post-processing read sourceFacet, so loadAndMerge must have run first.
 */
package app.importer;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import net.astah.dd.di.Diagram;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.UMLSequenceDiagram;
import net.astah.jomt.jutil.ThreadPools;
import net.astah.model.extension.ExtensionFactory;
import net.astah.project.Facet;
import net.astah.project.FacetSupport;
import net.astah.project.Project;
import net.astah.project.ProjectElement;
import net.astah.project.ProjectFactory;
import net.astah.project.ProjectRegistry;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.ComposedSwitch;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class AstaImporter extends BaseImporter {

    /**
     * Each call returns a new importer, so per-import state such as sourceFacet is not shared
     * between imports.
     */
    public static class ImporterFactory implements ImporterSpi.Provider {

        public ImporterSpi create() {
            return new AstaImporter();
        }

    }

    public static final String PLUGIN_ID = "net.astah.importer.asta";

    /**
     * loadAndMerge spends one unit on setup and the remaining 999 on the actual load.
     */
    private static final int TOTAL_WORK = 1000;

    /**
     * The codes after this one count up from it. For example, DIAG_CODE_1005 is 1001 + 4 = 1005,
     * and DUPLICATE_NAME_CODE is 1001 + 13 = 1014.
     */
    public static final int LOAD_FAIL_CODE = 1001;

    public static final int DIAG_CODE_1002 = LOAD_FAIL_CODE + 1;

    public static final int DIAG_CODE_1003 = LOAD_FAIL_CODE + 2;

    public static final int DIAG_CODE_1004 = LOAD_FAIL_CODE + 3;

    public static final int DIAG_CODE_1005 = LOAD_FAIL_CODE + 4;

    public static final int DIAG_CODE_1006 = LOAD_FAIL_CODE + 5;

    public static final int DIAG_CODE_1007 = LOAD_FAIL_CODE + 6;

    public static final int DIAG_CODE_1008 = LOAD_FAIL_CODE + 7;

    public static final int DIAG_CODE_1009 = LOAD_FAIL_CODE + 8;

    public static final int DIAG_CODE_1010 = LOAD_FAIL_CODE + 9;

    public static final int DIAG_CODE_1011 = LOAD_FAIL_CODE + 10;

    public static final int DIAG_CODE_1012 = LOAD_FAIL_CODE + 11;

    public static final int DIAG_CODE_1013 = LOAD_FAIL_CODE + 12;

    /** Code of the diagnostic reported when a duplicate name has been changed. */
    public static final int DUPLICATE_NAME_CODE = LOAD_FAIL_CODE + 13;

    /**
     * Set by loadAndMerge and read by every merge step afterwards. It holds the loaded content
     * until that content is moved into the target facet.
     */
    protected Facet sourceFacet;

    /**
     * Blocks the caller until the pool task finishes. An IOException is rethrown as is. Any other
     * failure is unwrapped from InvocationTargetException and recorded as an ERROR diagnostic with
     * LOAD_FAIL_CODE instead of being thrown. The progress monitor is shared with the worker
     * thread.
     */
    protected void importInBackground(URI uri, Map<?, ?> map, IProgressMonitor monitor) throws IOException {
        var progressMonitor = SubMonitor.convert(monitor, TOTAL_WORK);
        try {
            var future = ThreadPools.getExecutor().submit(() -> {
                loadAndMerge(uri, progressMonitor);
                return null;
            });
            future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof InvocationTargetException) {
                cause = ((InvocationTargetException) cause).getTargetException();
            }
            var diagnostic = new BasicDiagnostic(Diagnostic.ERROR,
                    PLUGIN_ID,
                    LOAD_FAIL_CODE,
                    AstahToEmfMessages.Diagnostic_loadFail,
                    new Object[] {
                            cause
                    });
            ((DiagnosticChain) getResultDiagnostic()).add(diagnostic);
        } catch (InterruptedException e) {
            // initCause returns Throwable, so the cast is needed to rethrow it as unchecked.
            throw (RuntimeException) new OperationCanceledException().initCause(e);
        }
        progressMonitor.done();
    }

    /**
     * Splits 100 ticks: 1 for histories, 1 for preferences, 3 for profiles, 45 for the model, 45
     * for diagrams and 5 for post-processing. Without a target facet, only diagrams and
     * post-processing run. Only the first Model of the target facet receives the merge.
     */
    public void mergeResourceSet(ResourceSet resourceSet, IProgressMonitor monitor) {
        Objects.requireNonNull(resourceSet, "resourceSet");
        var progressMonitor = SubMonitor.convert(monitor, 100);
        progressMonitor.setTaskName("Merging models into project..."); // $NON-NLS-1$
        var facet = findFacet(resourceSet);
        if (facet != null) {
            mergeVersionHistories(facet, progressMonitor.split(1));
            mergePreferences(facet, progressMonitor.split(1));
            mergeProfiles(resourceSet, progressMonitor.split(3));
            var modelExtent = FacetSupport.iterator(facet, Model.class);
            if (modelExtent.hasNext()) {
                var model = (Model) modelExtent.next();
                mergeModels(model, progressMonitor.split(45));
            }
        }
        var domain = AdapterFactoryEditingDomain.getEditingDomainFor(resourceSet);
        if (domain != null) {
            mergeDiagrams(domain, progressMonitor.split(45));
        }
        postProcess(resourceSet, progressMonitor.split(5));
        progressMonitor.done();
    }

    /**
     * The load writes into the resource set obtained from getResourceSet, so the loaded content
     * sits beside the new source project until it is merged.
     */
    protected void loadAndMerge(URI uri, IProgressMonitor monitor) throws Exception {
        var progressMonitor = SubMonitor.convert(monitor, TOTAL_WORK);
        var resourceSet = getResourceSet();
        sourceFacet = createUml2Facet(resourceSet);
        var importer = createImporter();
        progressMonitor.worked(1);
        importer.load(resourceSet, new URL(uri.toString()), progressMonitor.split(TOTAL_WORK - 1));
        // Only diagnostics above OK are merged. The result diagnostic must be a BasicDiagnostic
        // for the cast to succeed.
        if (importer.getDiagnostic().getSeverity() > Diagnostic.OK) {
            ((BasicDiagnostic) getResultDiagnostic()).merge(importer.getDiagnostic());
        }
        progressMonitor.done();
    }

    /**
     * Each call adds another "import.xmi" resource to the set, holding a project with a fresh UUID
     * that is registered for the set.
     */
    protected Project createProject(ResourceSet resourceSet) {
        var source = resourceSet.createResource(URI.createURI("import.xmi")); //$NON-NLS-1$
        var project = ProjectFactory.eINSTANCE.createProject();
        project.setId(EcoreUtil.generateUUID());
        source.getContents().add(project);
        new ProjectRegistry(resourceSet).register(project);
        return project;
    }

    protected Facet createUml2Facet(ResourceSet resourceSet) {
        return createFacet(resourceSet, "net.astah.uml2.uml");
    }

    /**
     * Each facet gets its own newly created project, so createUml2Facet never reuses an existing
     * one.
     */
    protected Facet createFacet(ResourceSet resourceSet, String nsURI) {
        var project = createProject(resourceSet);
        var facet = ProjectFactory.eINSTANCE.createFacet();
        facet.setNsURI(nsURI);
        project.getFacets().add(facet);
        return facet;
    }

    /**
     * The class is loaded by name through ImporterLoader, in a separate class loader, and must
     * have a public no-argument constructor.
     */
    protected ImportContext createImporter() throws Exception {
        return ImporterLoader.getInstance(AstaImporter2.class.getName()).newImporter();
    }

    /**
     * Appends the source's histories at both facet and project level, after the target's existing
     * entries.
     */
    protected void mergeVersionHistories(Facet facet, IProgressMonitor monitor) {
        var progressMonitor = SubMonitor.convert(monitor, 1);
        progressMonitor.setTaskName("Merging project version histories..."); //$NON-NLS-1$
        facet.getVersionHistories().addAll(sourceFacet.getVersionHistories());
        var project = facet.getProject();
        var source = sourceFacet.getProject();
        project.getVersionHistories().addAll(source.getVersionHistories());
        progressMonitor.worked(1);
    }

    protected void mergePreferences(Facet facet, IProgressMonitor monitor) {
        var progressMonitor = SubMonitor.convert(monitor, 2);
        progressMonitor.setTaskName("Merging project preferences..."); //$NON-NLS-1$
        copyPreferences(facet, sourceFacet);
        progressMonitor.worked(1);
        copyPreferences(facet.getProject(), sourceFacet.getProject());
        progressMonitor.worked(1);
    }

    /**
     * Each preference container is created on the target only when the source has one. putAll lets
     * source values replace target values under the same key.
     */
    protected void copyPreferences(ProjectElement element, ProjectElement source) {
        var prefs = source.getPreferences();
        if (prefs != null) {
            var c = element.getPreferences();
            if (c == null) {
                c = ExtensionFactory.eINSTANCE.createPreferences();
                element.setPreferences(c);
            }
            c.getValues().putAll(prefs.getValues());
        }
        var stylePrefs = source.getStylePreferences();
        if (stylePrefs != null) {
            var c = element.getStylePreferences();
            if (c == null) {
                c = ProjectFactory.eINSTANCE.createStylePreferences();
                element.setStylePreferences(c);
            }
            c.getValues().putAll(stylePrefs.getValues());
        }
    }

    /**
     * Only profiles whose definition ProfileUtil reports as defined are handled. Each is removed
     * from the source facet before being added to and applied in the target resource set. Only the
     * first Model of the source facet is consulted.
     */
    protected void mergeProfiles(ResourceSet resourceSet, IProgressMonitor monitor) {
        var progressMonitor = SubMonitor.convert(monitor, 1);
        progressMonitor.setTaskName("Merging UML profiles..."); //$NON-NLS-1$
        var modelExtent = FacetSupport.iterator(sourceFacet, Model.class);
        if (modelExtent.hasNext()) {
            var model = (Model) modelExtent.next();
            for (var profile : model.getAppliedProfiles()) {
                if (ProfileUtil.isDefined(profile.getDefinition())) {
                    sourceFacet.getContents().remove(profile);
                    addProfile(resourceSet, profile);
                    applyProfile(resourceSet, profile);
                }
            }
        }
        progressMonitor.done();
    }

    /**
     * The source resource is captured before the model leaves the facet, so whatever remains in it
     * can be detached afterwards. Ticks are split 95 for the move, 1 for processing and 4 for
     * detaching.
     */
    protected void mergeModels(Model model, IProgressMonitor monitor) {
        var progressMonitor = SubMonitor.convert(monitor, 100);
        progressMonitor.setTaskName("Merging UML models..."); //$NON-NLS-1$
        var modelExtent = FacetSupport.iterator(sourceFacet, Model.class);
        if (modelExtent.hasNext()) {
            progressMonitor.setTaskName("Merging UML elements..."); //$NON-NLS-1$
            var source = (Model) modelExtent.next();
            var resource = source.eResource();
            // Clears every changeable containment already set on the target, so its old contained
            // elements are removed before the source's contents are moved in.
            for (var reference : model.eClass().getEAllContainments()) {
                if (reference.isChangeable() && model.eIsSet(reference)) {
                    model.eUnset(reference);
                }
            }
            sourceFacet.getContents().remove(source);
            EReferences.moveContents(model, source);
            progressMonitor.checkCanceled();
            progressMonitor.worked(95);
            processMergedElements(Collections.singleton(source), progressMonitor.split(1));
            // The contents are copied to a list first because detach changes the resource's
            // contents during the loop.
            for (var element : new ArrayList<>(resource.getContents())) {
                detach(element);
            }
            progressMonitor.worked(4);
        }
        progressMonitor.done();
    }

    /**
     * Diagrams are removed through the iterator while scanning, which avoids modification errors.
     * A diagram whose parent is null ends up neither in the source facet nor in the target.
     */
    protected void mergeDiagrams(EditingDomain domain, IProgressMonitor monitor) {
        Collection<Diagram> diagrams = new ArrayList<>();
        for (Iterator<?> i = sourceFacet.getContents().iterator(); i.hasNext();) {
            var object = (EObject) i.next();
            if (object instanceof Diagram) {
                diagrams.add((Diagram) object);
                i.remove();
            }
        }
        var progressMonitor = SubMonitor.convert(monitor, diagrams.size());
        progressMonitor.setTaskName("Merging diagrams..."); //$NON-NLS-1$
        for (var diagram : diagrams) {
            var parent = domain.getParent(diagram);
            if (parent != null) {
                CommandUtil.execute(AddCommand.create(domain, parent, null, diagram));
            }
            progressMonitor.worked(1);
        }
        progressMonitor.done();
    }

    /**
     * dispose runs before the visit. All contents are snapshotted into a list so the visitor can
     * change the tree without disturbing iteration. Proxies are skipped.
     */
    protected void postProcess(ResourceSet resourceSet, IProgressMonitor monitor) {
        var progressMonitor = SubMonitor.convert(monitor, 100);
        progressMonitor.setTaskName("Post processing..."); //$NON-NLS-1$
        dispose();
        progressMonitor.worked(1);
        var facet = findFacet(resourceSet);
        if (facet == null) {
            return;
        }
        var visitor = createVisitor();
        var contents = Lists.<EObject>newArrayList(EcoreUtil.getAllContents(facet.getContents()));
        for (var x : contents) {
            if (!x.eIsProxy()) {
                visitor.accept(x);
            }
        }
        progressMonitor.done();
    }

    /**
     * ComposedSwitch routes each object to the switch that supports its package, so UML elements
     * reach the name checker and diagram elements reach the sequence-diagram switch.
     */
    protected Consumer<EObject> createVisitor() {
        var visitor = new CompositeSwitch();
        visitor.addSwitch(new UmlDuplicateNameChecker());
        visitor.addSwitch(new SequenceDiagramSwitch());
        return visitor;
    }

    protected class CompositeSwitch extends ComposedSwitch<Object> implements Consumer<EObject> {

        public void visit(EObject t) {
            doSwitch(t);
        }

        @Override
        public void accept(EObject t) {
            visit(t);
        }
    }

    /**
     * Returning a non-null value from caseAssociation and casePort ends the UMLSwitch dispatch, so
     * associations and ports never reach caseClassifier or caseProperty and are not renamed.
     * Properties owned by a Behavior are also skipped.
     */
    protected class UmlDuplicateNameChecker extends UMLSwitch<Object> {

        public Object caseAssociation(Association object) {
            return true;
        }

        @Override
        public Object caseClassifier(Classifier object) {
            reportDuplicateName(object);
            return super.caseClassifier(object);
        }

        @Override
        public Object casePackage(org.eclipse.uml2.uml.Package object) {
            reportDuplicateName(object);
            return super.casePackage(object);
        }

        @Override
        public Object caseProperty(Property object) {
            if (!(object.getNamespace() instanceof Behavior)) {
                reportDuplicateName(object);
            }
            return super.caseProperty(object);
        }

        public Object casePort(Port object) {
            return true;
        }

        /**
         * Acts only on non-empty names. Without an editing domain the command is unexecutable and
         * nothing happens. The label is taken before the rename, so the message pairs the old
         * description with the new name, and the data keeps the old name.
         */
        protected void reportDuplicateName(NamedElement element) {
            if (!UML2Util.isEmpty(element.getName())) {
                var domain = AdapterFactoryEditingDomain.getEditingDomainFor(element);
                var parameter = new CommandParameter(element);
                var command = domain != null ? domain.createCommand(UniqueNameCommand.class, parameter)
                        : UnexecutableCommand.INSTANCE;
                if (command.canExecute()) {
                    var elementRef = describeElement(domain, element);
                    var oldName = element.getName();
                    CommandUtil.execute(command);
                    var newName = element.getName();
                    var diagnostic = new BasicDiagnostic(
                            Diagnostic.INFO,
                            PLUGIN_ID,
                            DUPLICATE_NAME_CODE,
                            MessageFormat.format(AstahToEmfMessages.Diagnostic_duplicate_names,
                                    elementRef,
                                    newName),
                            new Object[] {
                                    element, oldName
                            });
                    ((DiagnosticChain) getResultDiagnostic()).add(diagnostic);
                }
            }
        }

        /**
         * Example: a type text of "Class" and a label of "Foo" give "(Class) Foo". An empty label
         * falls back to String.valueOf(object), and an empty type leaves out the parentheses.
         */
        protected String describeElement(EditingDomain domain, Object object) {
            var s = new StringBuilder();
            var factory = AdapterFactories.getAdapterFactory(domain);
            var type = LabelUtil.getTypeText(factory, object);
            if (!UML2Util.isEmpty(type)) {
                s.append('(').append(type).append(')');
            }
            var value = LabelUtil.getText(factory, object);
            if (UML2Util.isEmpty(value)) {
                value = String.valueOf(object);
            }
            if (!UML2Util.isEmpty(value)) {
                if (s.length() > 0) {
                    s.append(' ');
                }
                s.append(value);
            }
            return s.toString();
        }
    }

    /**
     * Every presentation's owner is cleared. Each sequence diagram is normalized, then laid out
     * only when the helper reports that it needs it.
     */
    protected class SequenceDiagramSwitch extends DiagramSwitch<Object> {

        @Override
        public Object casePresentation(Presentation object) {
            object.setOwner(null, null);
            return super.casePresentation(object);
        }

        @Override
        public Object caseUMLSequenceDiagram(UMLSequenceDiagram object) {
            SequenceDiagramHelper.normalize(object);
            if (SequenceDiagramHelper.needsLayout(object)) {
                SequenceDiagramHelper.layout(object);
            }
            return super.caseUMLSequenceDiagram(object);
        }
    }
}
