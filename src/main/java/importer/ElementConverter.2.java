package importer;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityParameterNode;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UClassifierInState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UObjectFlowState;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtend;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtensionPoint;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UInclude;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UUseCase;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UElementOwnership;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.astah.jmodel.UMLDiagram;
import net.astah.model.extension.ExtensionFactory;
import net.astah.model.extension.Preferences;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AttributeOwner;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.CentralBufferNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.ClassifierTemplateParameter;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.ExtensionPoint;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.ObjectNodeOrderingKind;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.OperationOwner;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

@Deprecated
public class ElementConverter extends ModelElementConverter {
    /*==================================
      Object Nodes
     ==================================*/
    protected void convertObjectNode(ObjectNode astahNode, UObjectFlowState objectFlowState) {
        copyNamedElement(astahNode, objectFlowState);
        UClassifierInState classifierInState = (UClassifierInState) objectFlowState.getType();
        Type type = (Type) resolve(classifierInState.getType());
        astahNode.setType(type);
        // states of an object node cannot be converted, so warn the user
        if (classifierInState.getInStates() != null && classifierInState.getInStates().size() > 0) {
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_state_of_object_node_warning
                    , objectFlowState.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { objectFlowState.getName() });
            diagnostics.add(bd);
        }
        // Ordering
        UTaggedValue taggedvalue = findTaggedValue(objectFlowState, "jude.uml.objectnode.ordering");
        if (taggedvalue != null) {
            astahNode.setOrdering(toOrderingKind(taggedvalue));
        }

        // Upperbound
        taggedvalue = findTaggedValue(objectFlowState, "jude.uml.objectnode.upperbound");
        if (taggedvalue != null) {
            astahNode.createUpperBound(null, null, UMLPackage.eINSTANCE.getOpaqueExpression());
            ((OpaqueExpression) astahNode.getUpperBound()).getBodies().add(taggedvalue.getValue().getBody());
        }

        astahNode.setIsControlType(true);
        taggedvalue = findTaggedValue(objectFlowState, "jude.uml.objectnode.control");
        if (taggedvalue == null || taggedvalue.getValue().getBody().equals("false")) {
            String msg = MessageFormat
                    .format(AstahToEmfMessages.AstahToEMFConverter_set_control_type_for_all_Object_Flow_State_warning,
                            objectFlowState.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { objectFlowState.getName() });
            diagnostics.add(bd);
        }

        // warning message if some unconvertable features exist
        UTaggedValue effect = findTaggedValue(objectFlowState, "jude.uml.objectnode.effect");
        UTaggedValue exception = findTaggedValue(objectFlowState, "jude.uml.objectnode.exception");
        UTaggedValue stream = findTaggedValue(objectFlowState, "jude.uml.objectnode.stream");
        if (effect != null || exception != null || stream != null) {
            String msg = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_activityparameternode_exception_stream_effect_warning,
                    objectFlowState.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { objectFlowState.getName() });
            diagnostics.add(bd);
        }
    }

    protected void convertActivityParameterNode(ActivityParameterNode emfNode, UActivityParameterNode astahNode) {
        convertObjectNode(emfNode, astahNode);
    }

    protected void convertOutputPin(OutputPin emfPin, UObjectFlowState astahPin) {
        convertObjectNode(emfPin, astahPin);
        emfPin.setIsUnique(false);
    }

    protected void convertInputPin(InputPin emfPin, UObjectFlowState astahPin) {
        convertObjectNode(emfPin, astahPin);
        emfPin.setIsUnique(false);
    }

    protected void convertCentralBufferNode(CentralBufferNode emfNode, UObjectFlowState astahNode) {
        convertObjectNode(emfNode, astahNode);
    }

    protected ObjectNodeOrderingKind toOrderingKind(UTaggedValue astahTag) {
        String body = astahTag.getValue().getBody();
        if (body == null) {
            return null;
        }

        switch (body) {
        case "FIFO":
            return ObjectNodeOrderingKind.FIFO_LITERAL;
        case "LIFO":
            return ObjectNodeOrderingKind.LIFO_LITERAL;
        case "ordered":
            return ObjectNodeOrderingKind.ORDERED_LITERAL;
        case "unordered":
            return ObjectNodeOrderingKind.UNORDERED_LITERAL;
        }
        return null;
    }

    protected EModelElement convertPackage(UPackage upackage) {
        Consumer<org.eclipse.uml2.uml.Package> copyContent =
                p -> copyPackageContents(p, upackage);
        return getOrCreate(upackage, UMLPackage.Literals.PACKAGE, org.eclipse.uml2.uml.Package.class, copyContent);
    }

    protected EModelElement convertModel(UModel umodel) {
        Consumer<Model> copyContent = m -> copyModelContents(m, umodel);
        Predicate<Object> cond = x -> isConvertibleModel(umodel);
        return getOrCreate(umodel, UMLPackage.Literals.MODEL, Model.class, copyContent, cond);
    }

    public boolean isConvertibleModel(UModel astahModel) {
        // erモデルか？
        if (hasTaggedValue(astahModel, "jude.er.model")) {
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_er_model_warning,
                    astahModel.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { astahModel });
            diagnostics.add(bd);
            return false;
        }
        return true;
    }

    protected EModelElement convertSubsystem(USubsystem usubsystem) {
        Consumer<org.eclipse.uml2.uml.Package> copyContent =
                p -> copySubsystemContents(p, usubsystem);
        return getOrCreate(usubsystem, UMLPackage.Literals.PACKAGE, org.eclipse.uml2.uml.Package.class, copyContent);
    }

    protected void copyPackageContents(org.eclipse.uml2.uml.Package emfPackage, UPackage astahPackage) {
        copyNamedElement(emfPackage, astahPackage);
        List<UDiagram> astahDiagramList = new ArrayList<>();
        // Packagedelementsを移送
        for (Object o : astahPackage.getOwnedElementOwnerships()) {
            UElementOwnership ownership = (UElementOwnership) o;
            UModelElement el = ownership.getOwnedElement();
            if (el instanceof UConstraint) {
                // コンストレイントはここでは移送しない
            } else if (el instanceof UDiagram) {
                astahDiagramList.add((UDiagram) el);
            } else {
                EModelElement emfElement = (EModelElement) resolve(el);
                // インターフェイスの実現は除外
                if (!(emfElement instanceof InterfaceRealization) && emfElement != null) {
                    StructureLinker.linkToPackage(emfPackage, emfElement);
                    if (emfElement instanceof Element) {
                        copyModelElementInfo(el, emfElement);
                    }
                }
            }
        }
        // diagrams are added after all other elements
        for (UDiagram el : astahDiagramList) {
            EModelElement emfElement = (EModelElement) resolve(el);
            if (emfElement != null) {
                StructureLinker.linkToPackage(emfPackage, emfElement);
            }
        }
        // コンテナー振る舞いの移送
        List astahBehaviors = astahPackage.getBehavior();
        if (astahBehaviors != null) {
            convertAll(astahBehaviors).forEach(emfBehavior -> emfPackage.getPackagedElements().add((Behavior) emfBehavior));
        }
    }

    protected void copyModelElementInfo(UModelElement el, EModelElement emfElement) {
        collectStereotypes((Element) emfElement, el);
        collectTaggedValues((Element) emfElement, el);
    }

    protected void copyModelContents(Model model, UModel uModel) {
        if (uModel.getProject() == uModel) {
            resource.getContents().add(model);
            model.applyProfile(getDefaultProfile());
            // copy all global preferences of canvas element styles
            Map<String, String> cache = new HashMap<>();
            cache.putAll(uModel.getStyleMap());
            Preferences p = ExtensionFactory.eINSTANCE.createPreferences();
            for (Map.Entry<String, String> entry : cache.entrySet()) {
                p.getValues().put(entry.getKey(), entry.getValue());
            }
            resource.getContents().add(p);
        }
        // Do the same thing as Package
        copyPackageContents(model, uModel);
    }

    protected Profile getDefaultProfile() {
        return StandardProfiles.getProfile(resource.getResourceSet());
    }

    protected void copySubsystemContents(org.eclipse.uml2.uml.Package emfPackage, USubsystem ausubsystem) {
        copyPackageContents(emfPackage, ausubsystem);
        emfPackage.addKeyword("subsystem");

        ((UClassifier) ausubsystem).getOwnedElementOwnerships().forEach(uownership -> {
            UModelElement uelement = uownership.getOwnedElement();
            if (!(uelement instanceof UOperation)) {
                return;
            }
            // operations owned by a subsystem are not converted
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_package_operation_warning,
                    ((UOperation) uelement).getName().body);
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { ausubsystem });
            diagnostics.add(bd);
        });
    }

    protected void copyNamespaceContents(Namespace emfnamespace, UNamespace ausnamespace) {
        copyNamedElement(emfnamespace, ausnamespace);
        for (Object o : ausnamespace.getOwnedElementOwnerships()) {
            UElementOwnership ownership = (UElementOwnership) o;
            // 変換された所有要素
            EModelElement emfOElement = (EModelElement) resolve(ownership.getOwnedElement());
            if (emfOElement != null) {
                StructureLinker.linkToNamespace(emfnamespace, emfOElement);
            }
        }
    }

    /*==================================
      Use Case
     ==================================*/

    protected EModelElement convertUseCase(UUseCase useCase) {
        Consumer<UseCase> copyContent =
                u -> copyUseCaseContents(u, useCase);
        return getOrCreate(useCase, UMLPackage.Literals.USE_CASE, UseCase.class, copyContent);
    }

    protected void copyUseCaseContents(UseCase emfUseCase, UUseCase astahUseCase) {
        copyClassifierContents(emfUseCase, astahUseCase);
        // copy ExtensionPoints
        convertAll(astahUseCase.getExtensionPoints()).forEach(ep -> emfUseCase.getExtensionPoints().add((ExtensionPoint) ep));
        // copy Includes
        convertAll(astahUseCase.getInclude()).forEach(ep -> emfUseCase.getIncludes().add((Include) ep));
        convertAll(astahUseCase.getExtend()).forEach(ep -> emfUseCase.getExtends().add((Extend) ep));
        // use case description
        if (findTaggedValue(astahUseCase, "create_description") != null) {
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_usecase_description_warning,
                    astahUseCase.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { astahUseCase.getName() });
            diagnostics.add(bd);
        }
    }

    protected EModelElement convertExtensionPoint(UExtensionPoint uep) {
        Consumer<ExtensionPoint> copyContent =
                u -> copyExtensionPointContents(u, uep);
        return getOrCreate(uep, UMLPackage.Literals.EXTENSION_POINT, ExtensionPoint.class, copyContent);
    }

    protected void copyExtensionPointContents(ExtensionPoint emfEP, UExtensionPoint astahEP) {
        copyNamedElement(emfEP, astahEP);
    }

    protected EModelElement convertExtend(UExtend extend) {
        Consumer<Extend> copyContent =
                u -> copyExtendContents(u, extend);
        return getOrCreate(extend, UMLPackage.Literals.EXTEND, Extend.class, copyContent);
    }

    protected void copyExtendContents(Extend emfExtend, UExtend astahExtend) {
        convertNamedRelationship(emfExtend, astahExtend);
        emfExtend.setExtendedCase((UseCase) convertElement(astahExtend.getBase()));
        emfExtend.setExtension((UseCase) convertElement(astahExtend.getExtension()));
        emfExtend.getExtension().getExtensionPoints().forEach(ep -> emfExtend.getExtensionLocations().add(ep));
    }

    protected EModelElement convertInclude(UInclude include) {
        Consumer<Include> copyContent =
                u -> copyIncludeContents(u, include);
        return getOrCreate(include, UMLPackage.Literals.INCLUDE, Include.class, copyContent);
    }

    protected void copyIncludeContents(Include emfInclude, UInclude astahInclude) {
        convertNamedRelationship(emfInclude, astahInclude);
        emfInclude.setAddition((UseCase) convertElement(astahInclude.getBase()));
        emfInclude.setIncludingCase((UseCase) convertElement(astahInclude.getAddition()));
    }

    /*==================================
      Classifiers
     ==================================*/

    protected EModelElement convertClassifier(UClassifier classifier) {
        for (UStereotype stereo : (List<UStereotype>) classifier.getStereotypes()) {
            String stereoName = stereo.getNameString();
            if (stereoName != null) {
                switch (stereoName) {
                case "interface":
                    Consumer<Interface> interf = i -> mapInterface(i, classifier);
                    return getOrCreate(classifier, UMLPackage.Literals.INTERFACE, Interface.class, interf,
                            o -> isClassifierConvertible(classifier));
                case "actor":
                    Consumer<Actor> actor = a -> mapActor(a, classifier);
                    return getOrCreate(classifier, UMLPackage.Literals.ACTOR, Actor.class, actor);
                }
            }
        }
        Consumer<org.eclipse.uml2.uml.Class> copyContent =
                c -> copyClassContents(c, classifier);
        Predicate<Object> cond = x -> isClassifierConvertible(classifier);
        return getOrCreate(classifier, UMLPackage.Literals.CLASS, org.eclipse.uml2.uml.Class.class, copyContent, cond);
    }

    public boolean isClassifierConvertible(UClassifier classifier) {
        if (hasInterfaceStereotype(classifier)) {
            return true;
        }
        // データストアか？
        if (hasTaggedValue(classifier, "jude.dfd.kind.datastore")) {
            if (collectStatePresentations(classifier).size() == 0) {
                String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_datastore_warning,
                        classifier.getName());
                BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                        new Object[] { classifier });
                diagnostics.add(bd);
            }
            return false;
        }
        return true;
    }

    protected boolean hasInterfaceStereotype(UClassifier classifier) {
        for (UStereotype stereo : (List<UStereotype>) classifier.getStereotypes()) {
            String stereoName = stereo.getNameString();
            if (stereoName != null) {
                if (stereoName.equals("interface")) {
                    return true;
                }
            }
        }
        return false;
    }

    private List collectStatePresentations(UClassifier astahClassifier) {
        List typeInvList = astahClassifier.getTypeInv();
        List<Object> typeInvs4State = new ArrayList<>(typeInvList);

        List<Object> presentations = new ArrayList<>();
        for (Object object : typeInvs4State) {
            if (object instanceof UClassifierInState) {
                UClassifierInState typeInv = (UClassifierInState) object;
                presentations.addAll(((UObjectFlowState) typeInv.getTypeInv().get(0)).getPresentations());
            }
        }
        return presentations;
    }

    private boolean hasTaggedValue(UModelElement uModel, String taggedValueName) {
        for (UTaggedValue tag : ((List<UTaggedValue>) uModel.getTaggedValue())) {
            if (tag.getTag().getName().equals(taggedValueName)) {
                return true;
            }
        }
        return false;
    }

    protected void copyClassifierContents(Classifier emfClassifier, UClassifier astahClassifier) {
        copyNamedElement(emfClassifier, astahClassifier);

        // Packagedelementsを移送
        for (Object o : astahClassifier.getOwnedElementOwnerships()) {
            UElementOwnership ownership = (UElementOwnership) o;
            UModelElement el = ownership.getOwnedElement();
            if (el instanceof UGeneralization
                    && ((UClassifier) (((UGeneralization) el).getSubtype())).getOwningParameter() != null) {
                continue;
            }
            EModelElement emfOElement = (EModelElement) resolve(el);
            if (emfClassifier instanceof Actor && emfOElement instanceof Classifier
                    && !(emfOElement.eContainer() instanceof ClassifierTemplateParameter)) {
                // アクターは入れ子クラスを持つことができない
                getPackage(astahClassifier).getPackagedElements().add((PackageableElement) emfOElement);

                String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_actor_owned_element_warning
                        , astahClassifier.getFullName());
                BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                        new Object[] { astahClassifier.getNamespace().getStereotype() });
                diagnostics.add(bd);
            }
            if (emfOElement != null) {
                if (!(emfOElement.eContainer() instanceof ClassifierTemplateParameter)) {
                    StructureLinker.linkToNamespace(emfClassifier, emfOElement);
                    if (emfOElement instanceof Element) {
                        copyModelElementInfo(el, emfOElement);
                    }
                }
            }
        }
        // "abstract"-isAbstract
        emfClassifier.setIsAbstract(astahClassifier.isAbstract());
        // "final"/Leaf-isFianlSpecialization
        emfClassifier.setIsFinalSpecialization(astahClassifier.isLeaf());

        // Parameter
        emfClassifier.setTemplateParameter((TemplateParameter) resolve(astahClassifier.getOwningParameter()));
        ((TemplateableElement) emfClassifier)
                .setOwnedTemplateSignature((TemplateSignature) resolve(astahClassifier.getOwnedTemplateSignature()));

        if (astahClassifier instanceof UInterface) {
            emfClassifier
                    .setTemplateParameter((TemplateParameter) resolve(((UInterface) astahClassifier).getOwningParameter()));
        }
        // copy attributes
        if (emfClassifier instanceof AttributeOwner) {
            Consumer<EModelElement> copyAttr = a -> ((AttributeOwner) emfClassifier).getOwnedAttributes().add((Property) a);
            convertAll(astahClassifier.getStructuralFeatures()).forEach(copyAttr);
        }
        // copy Operations
        if (emfClassifier instanceof OperationOwner) {
            Consumer<EModelElement> copyOpe = o -> ((OperationOwner) emfClassifier).getOwnedOperations().add((Operation) o);
            convertAll(astahClassifier.getBehavioralFeatures()).forEach(copyOpe);
        }
        // 振る舞いの移送
        if (emfClassifier instanceof BehavioredClassifier) {
            for (EModelElement emfBehaviored : convertAll(astahClassifier.getBehavior())) {
                ((BehavioredClassifier) emfClassifier).getOwnedBehaviors().add((Behavior) emfBehaviored);
            }
            Consumer<EModelElement> copyClasifierInState = b -> {
                ((BehavioredClassifier) emfClassifier).getOwnedBehaviors().add((Behavior) b);
            };
            convertAll(astahClassifier.getRepresentedClassifierInv()).forEach(copyClasifierInState);
        }
    }

    protected Boolean skipClassifier(Classifier c, Object presentation) {
        return null;
    }

    protected Boolean addClassifierToDiagram(Classifier c, UMLDiagram uDiagram) {
        uDiagram.addElement(c);
        return null;
    }

    protected Boolean addNestedClassifierToClass(org.eclipse.uml2.uml.Class c, Classifier n) {
        return c.getNestedClassifiers().add(n);
    }

    protected Boolean addNestedClassifierToInterface(Interface i, Classifier n) {
        return i.getNestedClassifiers().add(n);
    }

    protected void copyClassContents(org.eclipse.uml2.uml.Class emfClass, UClassifier astahClass) {
        copyClassifierContents(emfClass, astahClass);
        emfClass.setIsActive(astahClass.isActive());
        // copy owned ports
        for (EModelElement e : convertAll(astahClass.getOwnedPorts())) {
            if (e instanceof Port) {
                emfClass.getOwnedAttributes().add((Port) e);
            }
        }
    }

}
