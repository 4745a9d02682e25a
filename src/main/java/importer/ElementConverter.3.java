package importer;
import JP.co.esm.caddies.jomt.jmodel.INotePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAttributeLink;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULink;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULinkEnd;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStubState;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifierTemplateParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UComment;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.Core.UObject;
import JP.co.esm.caddies.uml.Foundation.Core.UParameterableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateBinding;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateParameterSubstition;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateSignature;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.java.JUPrimitive;
import com.google.common.base.Strings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.ClassifierTemplateParameter;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Expression;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.RedefinableTemplateSignature;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

@Deprecated
public class ElementConverter extends BaseElementConverter {
    protected void fillInterfaceRealization(InterfaceRealization realization, UUsage modelElement) {
        copyNamedElement(realization, modelElement);
        if (!modelElement.getSupplier().isEmpty()) {
            realization.setContract((Interface) resolve(modelElement.getSupplier().get(0)));
        }
        
        if (!modelElement.getClient().isEmpty()) {
            EModelElement implementingClassifier = resolve(modelElement.getClient().get(0));
                        
            if (implementingClassifier instanceof BehavioredClassifier) {
                realization.setImplementingClassifier((BehavioredClassifier) implementingClassifier);
                convertAll(modelElement.getClient()).forEach(e -> realization.getClients().add((NamedElement) e));
            } else if (implementingClassifier instanceof Port) {
                assignPortType((UPort) modelElement.getClient().get(0), (Port) implementingClassifier);
                realization.setImplementingClassifier((BehavioredClassifier) ((Port) implementingClassifier).getType());
            } else if (implementingClassifier instanceof Property) {
                realization.setImplementingClassifier((BehavioredClassifier) ((Property) implementingClassifier).getType());
                convertAll(modelElement.getClient()).forEach(e -> realization.getClients().add((NamedElement) e));
            }
        }
        if (realization.getImplementingClassifier() != null) {
            ElementOwnershipUtil.setOwner(realization.getImplementingClassifier(), realization);
        }
        
        
        
        for(UConstraint aConstraint : (List<UConstraint>) modelElement.getConstraints()) {
            if (realization.getOwner() != null) {
                Constraint umlConstraint = (Constraint) resolve(aConstraint);
                umlConstraint.getConstrainedElements().add(realization);
                
                NamedElement clientElement = realization.getClients().get(0);
                if (clientElement instanceof Port) {
                    umlConstraint.setContext((Namespace) ((Port) clientElement).getType());
                }else if (clientElement instanceof Property) {
                    umlConstraint.setContext((Namespace) ((Property) clientElement).getType());
                }
                else {
                    umlConstraint.setContext( (Namespace) clientElement );
                }
            } else if (realization.getImplementingClassifier() != null) {
                Constraint umlConstraint = (Constraint) resolve(aConstraint);
                umlConstraint.getConstrainedElements().add(realization);
                umlConstraint.setContext(realization.getImplementingClassifier() );
            }
            
        }        
    }

    protected EModelElement convertObject(UObject o) {
        return getOrCreate(o, UMLPackage.Literals.INSTANCE_SPECIFICATION, InstanceSpecification.class, spec -> fillInstanceSpecification(spec, o));
    }
    protected void fillInstanceSpecification(InstanceSpecification spec, UObject o) {
        copyNamedElement(spec, o);
        getPackage(o).getPackagedElements().add(spec);
        convertAll(o.getAllClassifiers()).forEach(e -> spec.getClassifiers().add((Classifier) e));
        convertAll(o.getAllSlots()).forEach(e -> spec.getSlots().add((Slot) e));
        convertAll(o.getAllLinkEnds()).forEach(e -> {
        });
    }

    protected EModelElement convertAttributeLink(UAttributeLink o) {
        return getOrCreate(o, UMLPackage.Literals.SLOT, Slot.class, slot -> fillSlotFromAttributeLink(slot, o));
    }
    protected boolean fillSlotFromAttributeLink(Slot slot, UAttributeLink link) {
        slot.setDefiningFeature((StructuralFeature) resolve(link.getAttribute()));
        slot.setOwningInstance((InstanceSpecification) resolve(link.getInstance()));
        boolean added = false;
        if (!Strings.isNullOrEmpty(link.getValue().getNameString())) {
            added = slot.getValues().add(ValueSpecFactory.fromString(link.getValue().getNameString()));
        }
        return added;
    }

    protected EModelElement convertLink(ULink o) {
        return getOrCreate(o, UMLPackage.Literals.INSTANCE_SPECIFICATION, InstanceSpecification.class, spec -> fillInstanceSpecificationFromLink(spec, o));
    }

    protected EModelElement convertLinkEnd(ULinkEnd o) {
        return getOrCreate(o, UMLPackage.Literals.SLOT, Slot.class, slot -> fillSlotFromLinkEnd(slot, o));
    }
    protected void fillSlotFromLinkEnd(Slot slot, ULinkEnd le) {
        slot.setOwningInstance((InstanceSpecification) resolve(le.getLink()));
        ((InstanceValue) slot.createValue(null, null, UMLPackage.eINSTANCE.getInstanceValue())).setInstance((InstanceSpecification) resolve(le.getInstance()));
    }
    protected boolean fillInstanceSpecificationFromLink(InstanceSpecification spec, ULink link) {
        boolean added = false;
        copyNamedElement(spec, link);
        added = getPackage(((ULinkEnd) link.getConnections().get(0)).getInstance()).getPackagedElements().add(spec);
        return added;
    }

    protected EModelElement convertComment(UComment o) {
        return getOrCreate(o, UMLPackage.Literals.COMMENT, Comment.class, c -> fillComment(c, o));
    }
    protected void fillComment(Comment comment, UComment aComment) {
        mapElement(comment, aComment);
        comment.setBody(aComment.getBody());
        if (!aComment.getPresentations().isEmpty()) {
            // the note belongs to the context of the diagram that shows it
            UDiagram diag = ((INotePresentation) aComment.getPresentations().get(0)).getDiagram();
            UNamespace nspace = null;
            if (diag instanceof UActivityDiagram) {
                nspace = (UNamespace) ((UActivityDiagram) diag).getActivityGraph().getContext();
            } else if (diag instanceof UStateChartDiagram) {
                nspace = (UNamespace) ((UStateChartDiagram) diag).getStateMachine().getContext();
            } else {
                nspace = diag.getNamespace();
            }
            ((Element) resolve(nspace)).getOwnedComments().add(comment);
        }

        copyModelElementInfo(comment, aComment);
        copyElementInfo(comment, aComment);
        copyCommentFields(comment, aComment);
    }

    protected EModelElement convertTemplateParameter(UTemplateParameter o) {
        return getOrCreate(o, UMLPackage.Literals.TEMPLATE_PARAMETER, TemplateParameter.class, p -> fillTemplateParameter(p, o));
    }
    protected void fillTemplateParameter(TemplateParameter parm, UTemplateParameter autoParm) {
        mapElement(parm, autoParm);
        parm.setSignature((TemplateSignature) resolve(autoParm.getSignatrue()));
        if (autoParm.getDefault() instanceof UClassifier) {
            parm.setDefault((Classifier) resolve(autoParm.getDefault()));
        } else if (autoParm.getDefault() instanceof UExpression) {
            parm.setOwnedDefault((Expression) resolve(autoParm.getDefault()));
        }
    }

    protected EModelElement convertTemplateBinding(UTemplateBinding o) {
        return getOrCreate(o, UMLPackage.Literals.TEMPLATE_BINDING, TemplateBinding.class, b -> fillTemplateBinding(b, o));
    }
    protected void fillTemplateBinding(TemplateBinding b, UTemplateBinding tb) {
        TemplateParameterSubstitution pSubst;
        b.setBoundElement((TemplateableElement) resolve(tb.getBoundElement()));
        b.setSignature((TemplateSignature) resolve(tb.getSignature()));
        List<TemplateParameter> targetParams = new ArrayList<TemplateParameter>();
        for (UTemplateParameterSubstition sub : (List<UTemplateParameterSubstition>) tb.getParameterSubstition()) {
            pSubst = b.createParameterSubstitution();
            if (sub.getActual().size() != 0) {
                EModelElement actual = resolve(sub.getActual().get(0));
                if (actual instanceof Classifier) {
                    pSubst.setActual((ParameterableElement) actual);
                } else if (actual instanceof Expression) {
                    pSubst.setOwnedActual((ParameterableElement) actual);
                }
            }
            pSubst.setFormal((TemplateParameter) resolve(sub.getFormal()));
            targetParams.add(pSubst.getFormal());
        }

        // formal parameters without a substitution still get an empty one
        for (UClassifierTemplateParameter utemp : (List<UClassifierTemplateParameter>) tb.getSignature().getOwnedParameters()) {
            TemplateParameter tp = (TemplateParameter) resolve(utemp);
            if (!targetParams.contains(tp)) {
                b.createParameterSubstitution().setFormal(tp);
            }
        }
    }

    protected EModelElement convertTemplateSignature(UTemplateSignature o) {
        return getOrCreate(o, UMLPackage.Literals.REDEFINABLE_TEMPLATE_SIGNATURE, RedefinableTemplateSignature.class, b -> fillTemplateSignature(b, o));
    }
    protected void fillTemplateSignature(RedefinableTemplateSignature signature, UTemplateSignature source) {
        signature.setTemplate((TemplateableElement) resolve(source.getTemplate()));
        convertAll(source.getOwnedParameters()).forEach(e -> signature.getOwnedParameters().add((TemplateParameter) e));
    }

    protected EModelElement convertParameterableElement(UParameterableElement o) {
        return getOrCreate(o, UMLPackage.Literals.PARAMETERABLE_ELEMENT, ParameterableElement.class, e -> fillParameterableElement(e, o));
    }
    protected void fillParameterableElement(ParameterableElement e, UParameterableElement pe) {
        e.setTemplateParameter((TemplateParameter) resolve(pe.getOwningParameter()));
    }

    protected EModelElement convertTemplateableElement(UTemplateableElement o) {
        return getOrCreate(o, UMLPackage.Literals.TEMPLATEABLE_ELEMENT, TemplateableElement.class, e -> fillTemplateableElement(e, o));
    }
    protected void fillTemplateableElement(TemplateableElement element, UTemplateableElement te) {
        convertAll(te.getTemplateBinding()).forEach(e -> element.getTemplateBindings().add((TemplateBinding) e));
        element.setOwnedTemplateSignature((TemplateSignature) resolve(te.getOwnedTemplateSignature()));
    }
    protected EModelElement convertClassifierTemplateParameter(UClassifierTemplateParameter o) {
        return getOrCreate(o, UMLPackage.Literals.CLASSIFIER_TEMPLATE_PARAMETER, ClassifierTemplateParameter.class, e -> fillClassifierTemplateParameter(e, o));
    }
    protected boolean fillClassifierTemplateParameter(ClassifierTemplateParameter value, UClassifierTemplateParameter source) {
        fillTemplateParameter(value, source);
        Classifier pElement = (Classifier) resolve(source.getOwnedParameteredElement());
        pElement.unsetVisibility();
        value.setOwnedParameteredElement(pElement);
        boolean changed = false;
        if (source.getOwnedParameteredElement().getTaggedValue().size() != 0) {
            EModelElement type = resolve(getParameterType(source));
            changed = value.getConstrainingClassifiers().add((Classifier) type);
        } else if (
            ((UClassifier) source.getOwnedParameteredElement()).getGeneralizations().size() == 1) {
            Classifier cClass = (Classifier) resolve((UClassifier) ((UGeneralization) ((UClassifier) source.getOwnedParameteredElement()).getGeneralizations().get(0)).getSupertype());
            changed = value.getConstrainingClassifiers().add(cClass);
        }
        return changed;
    }

    public UClassifier getParameterType(UTemplateParameter parm) {
        UClassifier parmElement = (UClassifier) parm.getOwnedParameteredElement();
        List<UGeneralization> generalizations = parmElement.getGeneralizations();
        if (generalizations != null && !generalizations.isEmpty()) {
            return (UClassifier) generalizations.get(0).getSupertype();
        } else {
            String jude_JavatypeTagValue =
                    getTaggedValueBody(parmElement, "jude.type");//$NON-NLS-1$
            if (jude_JavatypeTagValue != null) {
                return JUPrimitive.getPrimitive(jude_JavatypeTagValue);
            }
        }
        return null;
    }

    protected String getTaggedValueBody(UModelElement model,
                                        String taggedValueName) {
        if (model == null) {
            return null;
        }
        List taggedValue = model.getTaggedValue();
        if (taggedValue == null) {
            return null;
        }
        for (Iterator iter = taggedValue.iterator(); iter.hasNext(); ) {
            UTaggedValue element = (UTaggedValue) iter.next();
            if (element.getTag().getName().equals(taggedValueName))
                return element.getValue().getBody();
        }
        return null;
    }

    protected EModelElement convertExpression(UExpression e) {
        return getOrCreate(e, UMLPackage.Literals.EXPRESSION, Expression.class, o -> fillExpression(o, e));
    }
    protected void fillExpression(Expression value, UExpression source) {
        value.setName(source.getBody().getBody());
    }

    protected EModelElement convertPseudostate(UPseudostate o) {
        EModelElement retVal = null;
        if ("Activity Diagram".equals(((UPresentation) o.getPresentations().get(0)).getDiagram().getDiagramType()))//$NON-NLS-1$
        {
            retVal = null;
            if (UPseudostateKind.INITIAL.equals(o.getKind())) {
                retVal = getOrCreate(o, UMLPackage.Literals.INITIAL_NODE, InitialNode.class, n -> mapInitialNode(n, o));
            } else if (UPseudostateKind.JUNCTION.equals(o.getKind())) {
                retVal = null;
                if (o.getOutgoings().size() <= 1) {
                    retVal = getOrCreate(o, UMLPackage.Literals.MERGE_NODE, MergeNode.class, n -> mapMergeNode(n, o));
                } else {
                    retVal = getOrCreate(o, UMLPackage.Literals.DECISION_NODE, DecisionNode.class, n -> mapDecisionNode(n, o));
                }
            } else if (UPseudostateKind.FORK.equals(o.getKind())) {
                retVal = getOrCreate(o, UMLPackage.Literals.FORK_NODE, ForkNode.class, n -> mapForkNode(n, o));
            } else if (UPseudostateKind.JOIN.equals(o.getKind())) {
                retVal = getOrCreate(o, UMLPackage.Literals.JOIN_NODE, JoinNode.class, n -> mapJoinNode(n, o));
            }
        } else if ("StateChart Diagram".equals(((UPresentation) o.getPresentations().get(0)).getDiagram().getDiagramType()))//$NON-NLS-1$
        {
            retVal = getOrCreate(o, UMLPackage.Literals.PSEUDOSTATE, Pseudostate.class, n -> mapPseudostate(n, o));
        }
        return retVal;
    }

    protected EModelElement convertStateVertex(UStateVertex vtx) {
        Vertex retVal = null;
        if (vtx instanceof UStubState) {
            String msg =
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_stubstate_warning,
                            ((UStubState) vtx).getName());
            Diagnostic warning = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg, new Object[]{vtx});//$NON-NLS-1$
            diagnostics.add(warning);
        } else {
            retVal = getOrCreate(vtx, UMLPackage.Literals.VERTEX, Vertex.class, n -> mapStateVertex(n, vtx));
        }
        return retVal;
    }
}
