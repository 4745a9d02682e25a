package app.importer;

import JP.co.esm.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.esm.caddies.jomt.jmodel.IBinaryRelationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ModelManageInfo;
import JP.co.esm.caddies.jomt.jmodel.QualifierBoxPresentation;
import JP.co.esm.caddies.jomt.jview.ObjectTypeNameFactory;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessageEnd;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtend;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UInclude;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UConnector;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectorEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UElement;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.URelationship;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateBinding;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.java.JUPrimitive;
import JP.co.esm.caddies.uml.util.IExObservable;

import com.change_vision.jude.api.imp.AstahAPIImp;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.undo.StateEditable;

import net.astah.emf.common.ecore.ConverterStep;
import net.astah.emf.common.ecore.ModelConverter;
import net.astah.emf.common.ecore.ModelNameFormatter;
import net.astah.project.Facet;
import net.astah.project.Project;
import net.astah.project.ProjectAccess;
import net.astah.project.ProjectFactory;
import net.astah.project.VersionHistory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.osgi.util.NLS;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PrimitiveType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * new .asta importer.
 *
 */
public class AstaImporter2 implements ImportContext {
  private static final Logger LOGGER = LoggerFactory.getLogger(AstaImporter2.class);

  /**
   * The name of the entry containing the root model object.
   */
  static final String PROJECT_MODEL_KEY = "ProjectModel"; //$NON-NLS-1$

  /**
   * The diagnostic collecting import problems.
   */
  protected BasicDiagnostic diagnostic;

  /**
   * The model converter.
   */
  protected ModelConverter converter;

  /**
   * Initializes me.
   */
  public AstaImporter2() {
    // The constructor readies the Astah API once, so every later load on this instance finds the
    // project accessor already set up.
    super();

    initAstahApi();
  }

  @Override
  public Diagnostic getDiagnostic() {
    // Created lazily, so problems from loading and from every conversion step gather under one
    // diagnostic for the whole import.
    if(diagnostic == null) {
      diagnostic = new BasicDiagnostic();
    }

    return diagnostic;
  }

  /**
   * Obtains the model converter.
   *
   * @return the model converter
   */
  public ModelConverter getConverter() {
    // The one converter is shared by every step. Primitive types, diagram mappings, reference
    // resolution and ID migration all go through this instance, so it must not be replaced during
    // an import.
    if(converter == null) {
      converter = new ModelConverter(createDefaultConverter());
    }

    return converter;
  }

  @Override
  public String describeElement(Object object) {
    if(object instanceof EClassifier) {
      return ModelNameFormatter.nameOf((EClassifier)object);
    } else {
      return Objects.toString(object, ""); //$NON-NLS-1$
    }
  }

  @Override
  public String describeOwner(Object owner) {
    StringBuilder buffer = new StringBuilder();

    // The label is the element type in parentheses, then the name, for example "(Class) Pkg::Foo".
    // Either part may be missing.
    String type = ObjectTypeNameFactory.getTypeOfElement(owner, false);
    if(!UML2Util.isEmpty(type)) {
      buffer.append('(').append(type).append(')');
    }

    String name = null;
    if(owner instanceof UModelElement) {
      name = getElementLabel((UModelElement)owner);
    } else if(owner instanceof IUPresentation) {
      name = getPresentationLabel((IUPresentation)owner);
    }

    // Falls back to the object's string form when no label can be derived, including when the
    // owner is neither a model element nor a presentation.
    if(UML2Util.isEmpty(name)) {
      name = String.valueOf(owner);
    }

    if(!UML2Util.isEmpty(name)) {
      if(buffer.length() > 0) {
        buffer.append(' ');
      }

      buffer.append(name);
    }

    return buffer.toString();
  }

  @Override
  public String describeTag(Object tag) {
    if(tag instanceof EStructuralFeature) {
      return ModelNameFormatter.nameOf(null, (EStructuralFeature)tag, true);
    } else {
      return Objects.toString(tag, ""); //$NON-NLS-1$
    }
  }

  @Override
  public String describeValue(Object value) {
    return Objects.toString(value, "<N/A>"); //$NON-NLS-1$
  }

  protected String getElementLabel(UModelElement element) {
    // Only unnamed relationships are labelled by their ends. A named relationship falls through to
    // its qualified name.
    if(element instanceof URelationship && UML2Util.isEmpty(element.getNameString())) {
      Object source = null;
      Object target = null;

      if(element instanceof UAssociation) {
        List<?> connections = ((UAssociation)element).getConnections();
        if((connections != null) && (connections.size() > 0)) {
          // A connector is handled inside the association branch, and its ends give their role
          // rather than their type.
          if(element instanceof UConnector) {
            source = ((UConnectorEnd)connections.get(0)).getRole();
          } else {
            source = ((UAssociationEnd)connections.get(0)).getType();
          }
        }

        // With fewer than two connections, the missing end stays null and is labelled as an empty
        // string.
        if((connections != null) && (connections.size() > 1)) {
          if(element instanceof UConnector) {
            target = ((UConnectorEnd)connections.get(1)).getRole();
          } else {
            target = ((UAssociationEnd)connections.get(1)).getType();
          }
        }
      } else if(element instanceof UDependency) {
        List<?> clients = ((UDependency)element).getClient();
        if(clients != null && !clients.isEmpty()) {
          source = clients.get(0);
        }

        List<?> suppliers = ((UDependency)element).getSupplier();
        if(suppliers != null && !suppliers.isEmpty()) {
          target = suppliers.get(0);
        }
      } else if(element instanceof UGeneralization) {
        source = ((UGeneralization)element).getSubtype();
        target = ((UGeneralization)element).getSupertype();
      } else if(element instanceof UExtend) {
        source = ((UExtend)element).getExtension();
        target = ((UExtend)element).getBase();
      } else if(element instanceof UInclude) {
        source = ((UInclude)element).getAddition();
        target = ((UInclude)element).getBase();
      } else if(element instanceof UTemplateBinding) {
        source = ((UTemplateBinding)element).getBoundElement();
        target = ((UTemplateBinding)element).getSignature();
      }

      // The ends are labelled recursively, so "A -> B" results when both ends have names. A
      // relationship kind not listed here, or a missing end, gives an empty side, as in " -> ".
      return NLS.bind("{0} -> {1}", getElementLabel((UModelElement)source), getElementLabel((UModelElement)target)); //$NON-NLS-1$
    } else if(element instanceof UMessage) {
      // Messages and transitions are always labelled by their ends, even when they have a name.
      UMessageEnd sender = ((UMessage)element).getSender();
      UMessageEnd receiver = ((UMessage)element).getReceiver();
      return NLS.bind("{0} -> {1}", getElementLabel(sender), getElementLabel(receiver)); //$NON-NLS-1$
    } else if(element instanceof UTransition) {
      UStateVertex start = ((UTransition)element).getSource();
      UStateVertex end = ((UTransition)element).getTarget();
      return NLS.bind("{0} -> {1}", getElementLabel(start), getElementLabel(end)); //$NON-NLS-1$
    } else {
      // Qualified names use "::" and leave out the root, for example "Pkg::Foo".
      return element != null ? element.getFullNameWithoutRoot("::") : ""; //$NON-NLS-1$
    }
  }

  protected String getPresentationLabel(IUPresentation presentation) {
    // Binary relation presentations are labelled by their end presentations, recursively. Any
    // other presentation gives its element's plain name, or null when it has no element.
    if(presentation instanceof IBinaryRelationPresentation) {
      IUPresentation source = ((IBinaryRelationPresentation)presentation).getSourcePresentation();
      IUPresentation target = ((IBinaryRelationPresentation)presentation).getTargetPresentation();

      return NLS.bind("{0} -> {1}", getPresentationLabel(source), getPresentationLabel(target)); //$NON-NLS-1$
    } else {
      UModelElement element = getPresentationElement(presentation);

      return (element != null) ? element.getNameString() : null;
    }
  }

  /**
   * Obtains the semantic element ultimately presented by a given diagram element.
   *
   * @param presentation
   *          a presentation
   *
   * @return its underlying semantic element, if any
   */
  public UModelElement getPresentationElement(IUPresentation presentation) {
    // A qualifier box resolves to the association end on its own side instead of to the box's
    // model.
    if(presentation instanceof QualifierBoxPresentation) {
      return getQualifierBoxElement((QualifierBoxPresentation)presentation);
    } else {
      return presentation.getModel();
    }
  }

  protected UModelElement getQualifierBoxElement(QualifierBoxPresentation qualifierBox) {
    if(qualifierBox.getCompositeParent() instanceof AssociationPresentation) {
      AssociationPresentation ap = (AssociationPresentation)qualifierBox.getCompositeParent();
      // The box is matched by identity against the A and B slots. A box in neither slot, or not
      // inside an association presentation, yields null.
      if(ap.getQualifierBoxAPresentation() == qualifierBox) {
        UAssociationEnd end = ap.getAssociationEndA();
        // Connector ends are not reported as the presented element.
        return (end instanceof UConnectorEnd) ? null : end;
      } else if(ap.getQualifierBoxBPresentation() == qualifierBox) {
        UAssociationEnd end = ap.getAssociationEndB();
        return (end instanceof UConnectorEnd) ? null : end;
      }
    }

    return null;
  }

  @Override
  public void load(ResourceSet resourceSet, URL url, IProgressMonitor progressMonitor) throws IOException {
    // Two equal ticks: reading the archive, then converting into the project.
    SubMonitor monitor = SubMonitor.convert(progressMonitor, 2);
    monitor.setTaskName(AstahToEmfMessages.AstaImporterImpl_monitor_importing);

    ModelStoreReader store = loadArchive(url, monitor.split(1));
    // A null store means the archive was unreadable and an error is already in the diagnostic, so
    // nothing is converted.
    if(store != null) {
      Project currentProject = ProjectAccess.findProject(resourceSet);
      // With no project in the resource set, or a project with no facets, the archive is read but
      // nothing is converted and no diagnostic is added.
      if(currentProject != null) {
        for(Iterator<Facet> iter = currentProject.getFacets().iterator(); iter.hasNext();) {
          // currently we support importing into only the first facet of a project
          convertProject(iter.next(), store, monitor.split(1));
          break;
        }
      }
    }

    monitor.done();
  }

  /**
   * Loads the .asta archive from a given {@code url}.
   *
   * @param url
   *          the URL of the model archive to import
   * @param progressMonitor
   *          a progress monitor
   *
   * @return the resulting model store reader
   * @throws IOException
   *           on I/O failure
   */
  protected ModelStoreReader loadArchive(URL url, IProgressMonitor progressMonitor) throws IOException {
    // Only class-resolution and object-stream failures become a "corrupted project" error with a
    // null result. Other I/O failures propagate to the caller.
    SubMonitor monitor = SubMonitor.convert(progressMonitor, 10);
    monitor.setTaskName(AstahToEmfMessages.AstaImporterImpl_monitor_importing);

    ModelStoreReader result = null;

    try {
      result = new ModelStoreReader(url, monitor.split(10));
    } catch(ClassNotFoundException | ObjectStreamException e) {
      ((BasicDiagnostic)getDiagnostic()).add(//
          new BasicDiagnostic(Diagnostic.ERROR, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1002, //$NON-NLS-1$
              AstahToEmfMessages.Diagnostic_corruptedProject, new Object[] { e }));
    }

    monitor.done();
    return result;
  }

  /**
   * Initializes the project accessor of the Astah API, logging if it is unsupported.
   */
  protected void initAstahApi() {
    try {
      new AstahAPIImp(new HashSet<>()).getProjectAccessor();
    } catch(UnsupportedOperationException e) {
      LOGGER.debug("AstahAPIImp.getProjectAccessor failed.", e);
    }
  }

  /**
   * Converts the loaded legacy model elements into the destination facet.
   *
   * @param facet
   *          the facet into which to load the model
   * @param store
   *          a reader of the legacy model archive
   * @param progressMonitor
   *          a progress monitor
   */
  protected void convertProject(Facet facet, ModelStoreReader store, IProgressMonitor progressMonitor) {
    // 100 ticks split 56/40/2/1/1. The order matters: diagrams refer to converted model elements,
    // reference resolution and ID migration walk every entry the converter has collected by then,
    // and IDs are set last, once all objects sit in resources.
    SubMonitor monitor = SubMonitor.convert(progressMonitor, 100);
    monitor.setTaskName(AstahToEmfMessages.AstaImporterImpl_monitor_convert);

    // convert the model contents first
    convertModel(facet, store, monitor.split(56));
    // the project's styles follow the preferences that the model brought
    new StyleInitializer().initStylePreferences(facet.getProject());

    // then the diagrams
    convertDiagrams(facet, store, monitor.split(40));

    // then resolve references
    convertReferences(facet, store, monitor.split(2));

    // now we can convert the model versions
    convertVersionHistory(facet, store, monitor.split(1));

    // Runs after every conversion step, so each converted object can get its legacy ID.
    migrateIds(facet, monitor.split(1));

    // detect lost objects for debugging
    if((DebugSettings.VERBOSE || LOGGER.isDebugEnabled()) && getDiagnostic().getSeverity() < Diagnostic.ERROR) {
      reportLostObjects(store);
    }

    monitor.done();
  }

  /**
   * Converts the model contents.
   *
   * @param facet
   *          the facet into which to load the model
   * @param store
   *          a reader of the legacy model archive
   * @param progressMonitor
   *          a progress monitor
   */
  protected void convertModel(Facet facet, ModelStoreReader store, IProgressMonitor progressMonitor) {
    // The ticks add up to 57 + 2 + 1 + 40 = 100.
    SubMonitor monitor = SubMonitor.convert(progressMonitor, 100);
    monitor.setTaskName(AstahToEmfMessages.AstaImporterImpl_monitor_convert);

    ConverterStep mapping = getConverter();
    // Null when the archive has no root model entry. The converted result is then not a Model, and
    // the corrupted-project error is reported.
    UModel legacyModel = getModel(store);

    org.eclipse.emf.ecore.EObject model = mapping.convert(legacyModel);

    if(model instanceof Model) {
      monitor.worked(57);

      // attach the model to the facet's resource immediately
      getResource(facet).getContents().add(model);
      facet.getCreatedObjects().add(model);
      monitor.worked(2);

      // create primitive types
      registerPrimitiveTypes(legacyModel, (org.eclipse.uml2.uml.Package)model);

      // install the built-in profile definitions
      applyProfile(legacyModel, (org.eclipse.uml2.uml.Package)model);
      monitor.worked(1);

      // copy references
      mapping.copyReferences();
      monitor.worked(40);
    } else {
      ((BasicDiagnostic)getDiagnostic()).add(//
          new BasicDiagnostic(Diagnostic.ERROR, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1002, //$NON-NLS-1$
              AstahToEmfMessages.Diagnostic_corruptedProject, null));
    }

    monitor.done();
  }

  /**
   * Converts the diagrams of the legacy model.
   *
   * @param facet
   *          the facet into which to load the model
   * @param store
   *          a reader of the legacy model archive
   * @param progressMonitor
   *          a progress monitor
   */
  protected void convertDiagrams(Facet facet, ModelStoreReader store, IProgressMonitor progressMonitor) {
    Map<String, IExObservable> objects = store.getObjects();

    // Diagrams are converted in the iteration order of the store's object map.
    List<UDiagram> diagrams = objects.values().stream().filter(UDiagram.class::isInstance)
        .map(UDiagram.class::cast).collect(Collectors.toList());

    // Three ticks per diagram: two as each one is converted, and one per diagram for the final
    // reference copy. For example, 4 diagrams give 12 ticks, 8 + 4.
    SubMonitor monitor = SubMonitor.convert(progressMonitor, diagrams.size() * 3);
    monitor.setTaskName(AstahToEmfMessages.AstaImporterImpl_monitor_convert);

    // Diagrams use their own converter steps, which are registered with the shared converter
    // before any diagram is converted.
    ConverterStep mapping = createConverter(objects);
    getConverter().useMapping(mapping);

    for(UDiagram next : diagrams) {
      org.eclipse.emf.ecore.EObject diagram = mapping.convert(next);
      // A diagram that converts to null is skipped but still counts its ticks.
      if(diagram != null) {
        // attach the diagram
        getResource(facet).getContents().add(diagram);
        facet.getCreatedObjects().add(diagram);
      }

      monitor.worked(2);
    }

    // copy references after all diagrams are built
    mapping.copyReferences();
    monitor.worked(diagrams.size());
    monitor.done();
  }

  /**
   * Converts any outstanding references from the legacy model into the
   * converted model.
   *
   * @param facet
   *          the facet into which to load the model
   * @param store
   *          a reader of the legacy model archive
   * @param progressMonitor
   *          a progress monitor
   */
  protected void convertReferences(Facet facet, ModelStoreReader store, IProgressMonitor progressMonitor) {
    ModelConverter mapping = getConverter();
    SubMonitor monitor = SubMonitor.convert(progressMonitor, mapping.size());
    monitor.setTaskName(AstahToEmfMessages.AstaImporterImpl_monitor_convert);

    ElementConverter referenceMapper = createReferenceCollector(store);

    // Every legacy-to-converted pair held by the shared converter at this point is handed to the
    // reference collector.
    for(Map.Entry<Object, org.eclipse.emf.ecore.EObject> next : mapping.entrySet()) {
      // map each legacy element to its converted element
      referenceMapper.mapElement(next.getKey(), next.getValue());
    }

    monitor.done();
  }

  /**
   * Converts the model version history that was held by the legacy model archive.
   *
   * @param facet
   *          the facet into which to load the model
   * @param store
   *          a reader of the legacy model archive
   * @param progressMonitor
   *          a progress monitor
   */
  protected void convertVersionHistory(Facet facet, ModelStoreReader store, IProgressMonitor progressMonitor) {
    SubMonitor monitor = SubMonitor.convert(progressMonitor, 1);
    monitor.setTaskName(AstahToEmfMessages.AstaImporterImpl_monitor_convert);

    ModelManageInfo info = store.getModelManageInfo();
    if(info != null) {
      Project project = facet.getProject();
      long time = info.getLastModifiedTime();
      // A zero or negative time gives no date. Every imported version gets the same last-modified
      // date.
      Date lastDate = (time > 0L) ? new Date(time) : null;

      // add the versions in reverse order of the sorted history
      List<?> versions = info.getSortedVersionHistory();
      // Walks from the last index down to 0. For a history of 3, the entries at 2, 1 and 0 are
      // added in that order.
      for(int i = versions.size(); i-- > 0;) {
        VersionHistory next = ProjectFactory.eINSTANCE.createVersionHistory();
        // Each history entry is a string array of name then number.
        String[] version = (String[])versions.get(i);
        next.setVersionName(getVersionName(version));
        next.setVersionNumber(getVersionNumber(version));
        next.setDate(lastDate);
        project.getVersionHistories().add(next);
      }
    }

    monitor.done();
  }

  protected UModel getModel(ModelStoreReader store) {
    StateEditable entry = store.getEntityRoot().getEntry(PROJECT_MODEL_KEY);
    // Null when the entry is missing or is not a model.
    return (entry instanceof UModel) ? (UModel)entry : null;
  }

  protected String getVersionName(String[] history) {
    // the name is actually the first element of the string array
    return history[0];
  }

  protected int getVersionNumber(String[] history) {
    try {
      // the number is actually the second element of the string array
      return Integer.parseInt(history[1]);
    } catch(NumberFormatException e) {
      LOGGER.warn("Failed to parse model version", e);
      return -1;
    }
  }

  /**
   * Registers the built-in primitive types used by converted UML2 models for persistence.
   *
   * @param legacyModel
   *          a legacy model
   * @param model
   *          its converted UML2 model
   */
  protected void registerPrimitiveTypes(UPackage legacyModel, org.eclipse.uml2.uml.Package model) {
    ResourceSet resourceSet = UML2Util.getResourceSet(model);

    PrimitiveType booleanType = PrimitiveTypeFactory.booleanType(resourceSet);
    PrimitiveType integerType = PrimitiveTypeFactory.integerType(resourceSet);
    PrimitiveType realType = PrimitiveTypeFactory.realType(resourceSet);
    PrimitiveType stringType = PrimitiveTypeFactory.stringType(resourceSet);

    // these are always used to represent the corresponding legacy object's type
    ModelConverter mapper = getConverter();
    // Legacy char and all integral types map to Integer, float and double map to Real, and strings
    // map to String.
    mapper.put(JUPrimitive.BOOLEAN, booleanType);
    mapper.put(JUPrimitive.CHAR, integerType);
    mapper.put(JUPrimitive.BYTE, integerType);
    mapper.put(JUPrimitive.SHORT, integerType);
    mapper.put(JUPrimitive.INT, integerType);
    mapper.put(JUPrimitive.LONG, integerType);
    mapper.put(JUPrimitive.FLOAT, realType);
    mapper.put(JUPrimitive.DOUBLE, realType);
    mapper.put(JUPrimitive.STRING, stringType);
  }

  /**
   * Applies the standard profile to the converted UML2 model.
   *
   * @param legacyModel
   *          a legacy model
   * @param model
   *          its converted UML2 model
   */
  protected void applyProfile(UPackage legacyModel, org.eclipse.uml2.uml.Package model) {
    // The standard profile is taken from the model's own resource set, so the model must already
    // be attached.
    model.applyProfile(StandardProfiles.getProfile(
        UML2Util.getResourceSet(model)));
  }

  protected Resource getResource(Facet facet) {
    Project project = facet.getProject();

    // stored resources are already defined
    for(Iterator<Resource> iter = project.getResources().iterator(); iter.hasNext();) {
      // just take the first resource
      return iter.next();
    }

    // if no stored resources, then we need a default
    URI uri = project.getResourceUri("import.uml"); //$NON-NLS-1$
    ResourceSet resourceSet = UML2Util.getResourceSet(project);

    return (uri != null) ? resourceSet.createResource(uri) : null;
  }

  protected void migrateIds(Facet facet, IProgressMonitor progressMonitor) {
    SubMonitor monitor = SubMonitor.convert(progressMonitor, 1);
    monitor.setTaskName("Migrating IDs...");

    EList<Resource> resources = facet.getProject().getResources();
    // Keeps each legacy ID as the XML ID of its converted object. Entries with no ID, or with no
    // converted object, are skipped.
    for(Map.Entry<Object, org.eclipse.emf.ecore.EObject> next : getConverter().entrySet()) {
      Object legacy = next.getKey();
      org.eclipse.emf.ecore.EObject migrated = next.getValue();

      String legacyID = getElementId(legacy);
      if((legacyID != null) && (migrated != null)) {
        // only elements in the project's own XML resources get the legacy ID
        Resource resource = migrated.eResource();
        // Objects outside the project's own resources, or in resources that are not XML resources,
        // keep their generated IDs.
        if((resource instanceof XMLResource) && resources.contains(resource)) {
          ((XMLResource)resource).setID(migrated, legacyID);
        }
      }
    }

    monitor.done();
  }

  protected String getElementId(Object legacyElement) {
    String result = null;

    // Only model elements and presentations carry IDs. Anything else gives null and is skipped
    // during migration.
    if(legacyElement instanceof UElement) {
      result = ((UElement)legacyElement).getId();
    } else if(legacyElement instanceof UPresentation) {
      result = ((UPresentation)legacyElement).getId();
    }

    return result;
  }

  /**
   * Creates the default, top-level step in the conversion pipeline that handles
   * the semantic model elements.
   *
   * @return the default model converter
   */
  protected ConverterStep createDefaultConverter() {
    return new JudeUmlConverter(this);
  }

  /**
   * Creates the converter for diagram presentations.
   *
   * @param legacyObjects
   *            a table of legacy objects by their IDs
   *
   * @return the diagram converter
   */
  protected ConverterStep createConverter(Map<String, IExObservable> legacyObjects) {
    // Each presentation is offered to the presentation importer first, then to the mind-map
    // converter.
    return new ModelConverter(new ConverterStep[] { //
        new AstaPresentationImporter(this, legacyObjects),
        new MindMapConverter(this, legacyObjects) });
  }

  /**
   * Creates a reference collector that maps legacy objects to the converted
   * values collected in the model converter.
   *
   * @param source
   *          a reader of the legacy model archive
   *
   * @return a new reference collector
   */
  protected ElementConverter createReferenceCollector(ModelStoreReader source) {
    return new ElementConverter(this, getConverter(), source.getObjects());
  }

  /**
   * For debugging, logs the legacy objects that were <em>not</em> converted and
   * do not appear in the data of any diagnostic.
   *
   * @param store
   *          the model store being converted
   */
  void reportLostObjects(ModelStoreReader store) {
    ConverterStep converter = getConverter();

    next:
    for(IExObservable next : store.getObjects().values()) {
      // An object counts as lost only if it was not converted and is not cited in the data of any
      // top-level diagnostic.
      if(!converter.containsKey(next)) {
        // search for this object in some diagnostic element data
        Iterator<Diagnostic> children = getDiagnostic().getChildren().iterator();
        while(children.hasNext()) {
          Diagnostic child = children.next();
          if(child.getData().contains(next)) {
            // Continues with the next legacy object, not the next diagnostic.
            continue next; // found it
          }
        }

        LOGGER.warn("Found lost object: {} ({})", next, next.getClass().getSimpleName() //$NON-NLS-1$
        );
      }
    }
  }
}
