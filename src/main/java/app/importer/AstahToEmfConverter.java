package app.importer;

import JP.co.esm.caddies.jomt.jmodel.IJomtPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationClass;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UComponent;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.Core.UStructuralFeature;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPrimitive;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;

import com.google.common.base.Objects;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.util.UMLUtil;

@Deprecated
public class AstahToEmfConverter extends ModelElementConverter {

    /**
     * A map to cache primitive types. It is used to control unique instances in a resource.
     */
    private final Map<String, PrimitiveType> primitiveTypeCache = new HashMap<String, PrimitiveType>();

    protected void mapInterface(Interface itf, UClassifier source) {
        copyClassifierContents(itf, source);
        if (source.isActive()) {
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_interface_active_property_warning, source.getFullName()),
                    new Object[] { source.isActive() });
            diagnostics.add(diagnostic);
        }

        // ownedBehavior
        List astahBehaviors = source.getBehavior();
        if (astahBehaviors != null) {
            for (EModelElement emfBehavior : convertAll(astahBehaviors)) {
                org.eclipse.uml2.uml.Class umlClass = findOwningClass(source);
                if (umlClass != null && !isActor(source.getNamespace())) {
                    umlClass.getOwnedBehaviors().add((Behavior) emfBehavior);
                } else {
                    ((Behavior) emfBehavior).setPackage(getPackage(source));
                }
            }
        }
        // representedClassifier
        Consumer<EModelElement> bindIfPossible = owned -> {
            if (findOwningClass(source) != null && !isActor(source.getNamespace())) {
                findOwningClass(source).getOwnedBehaviors().add((Behavior) owned);
            } else {
                getPackage(source.getNamespace()).getPackagedElements().add((PackageableElement) owned);
            }
        };
        convertAll(source.getRepresentedClassifierInv()).forEach(bindIfPossible);
    }

    
    protected EModelElement convertStructuralFeature(UStructuralFeature astahSource) {
        Consumer<StructuralFeature> mapContent = converted -> mapStructuralFeature(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.STRUCTURAL_FEATURE, StructuralFeature.class, mapContent);
    }

    protected void mapStructuralFeature(StructuralFeature structuralFeature, UStructuralFeature source) {
        mapFeature(structuralFeature, source);
        mapMultiplicity(structuralFeature, source.getMultiplicity().getMultiplicityRanges());
        structuralFeature.setIsReadOnly(isFrozenChangeable(source.getChangeable()));
        structuralFeature.setType((Type) resolve(source.getType()));
    }

    public Object applyClassifier(StructuralFeature f, UClassifier c) {
        return null;
    }

    protected boolean isStaticScope(UScopeKind ownerScope) {
        if (Objects.equal(ownerScope, UScopeKind.CLASSIFIER)) {
            return true;
        } else if (Objects.equal(ownerScope, UScopeKind.INSTANCE)) {
            return false;
        }
        return false;
    }

    protected boolean isFrozenChangeable(UChangeableKind changeable) {
        if (Objects.equal(changeable, UChangeableKind.FROZEN)) {
            return true;
        } else if (Objects.equal(changeable, UChangeableKind.NONE)) {
            return false;
        }
        return false;
    }

    protected void setLeafFromChangeable(StructuralFeature feature, UChangeableKind changeable) {
        if (Objects.equal(changeable, UChangeableKind.FROZEN)) {
            feature.setIsLeaf(true);
        }
        if (Objects.equal(changeable, UChangeableKind.NONE)) {
            feature.setIsLeaf(false);
        }
    }

    protected void mapFeature(Feature f, UFeature source) {
        copyNamedElement(f, source);
        if (source.getOwnerScope() != null) {
            f.setIsStatic(isStaticScope(source.getOwnerScope()));
        }
        if (source.getVisibility() != null) {
            f.setVisibility(toVisibilityKind(source.getVisibility()));
        }
        if (StringUtils.isNotEmpty(source.getTypeModifier())) {
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_type_modifier_warning, source.getTypeModifier()), new Object[] { source });
            diagnostics.add(diagnostic);
        }
    }

    protected VisibilityKind toVisibilityKind(UVisibilityKind visibilityKind) {
        if (Objects.equal(visibilityKind, UVisibilityKind.PACKAGE)) {
            return VisibilityKind.PACKAGE_LITERAL;
        } else if (Objects.equal(visibilityKind, UVisibilityKind.PRIVATE)) {
            return VisibilityKind.PRIVATE_LITERAL;
        } else if (Objects.equal(visibilityKind, UVisibilityKind.PROTECTED)) {
            return VisibilityKind.PROTECTED_LITERAL;
        } else if (Objects.equal(visibilityKind, UVisibilityKind.PUBLIC)) {
            return VisibilityKind.PUBLIC_LITERAL;
        }
        return null;
    }

    protected EModelElement getPrimitiveType(UPrimitive astahType) {
        PrimitiveType pt = primitiveTypeCache.get(astahType.getNameString());
        if (pt != null) {
            return pt;
        }
        Consumer<PrimitiveType> mapContent = converted -> mapPrimitiveType(converted, astahType);
        PrimitiveType emfType = getOrCreate(astahType, UMLPackage.Literals.PRIMITIVE_TYPE, PrimitiveType.class, mapContent);
        primitiveTypeCache.put(astahType.getNameString(), emfType);
        return emfType;
    }

    protected void mapPrimitiveType(PrimitiveType pt, UPrimitive source) {
        copyClassifierContents(pt, source);
        StructureLinker.link((org.eclipse.uml2.uml.Package) resource.getContents().get(0), pt);
    }

    
    protected EModelElement convertAssociationClass(UAssociationClass uac) {
        Consumer<AssociationClass> mapContent = ac -> mapAssociationClass(ac, uac);
        return getOrCreate(uac, UMLPackage.Literals.ASSOCIATION_CLASS, AssociationClass.class, mapContent);
    }

    protected void mapAssociationClass(AssociationClass ac, UAssociationClass uac) {
        copyClassContents(ac, uac);
        convertAssociationMembers(ac, uac);
    }

    protected EModelElement convertStereotype(UStereotype ust) {
        Consumer<Stereotype> mapContent = st -> setStereotypeName(st, ust);
        Predicate<Stereotype> filter = s -> {
            return isConvertibleStereotype(ust);
        };
        return getOrCreate(ust, UMLPackage.Literals.STEREOTYPE, Stereotype.class, mapContent, filter);
    }

    public boolean isConvertibleStereotype(UStereotype ust) {
        String name = ust.getNameString();
        if (name == null) {
            return true;
        }
        switch (name) {
        case "interface":
        case "actor":
            return false;
        
        default:
            return true;
        }
    }

    protected void setStereotypeName(Stereotype st, UStereotype ust) {
        st.setName(ust.getNameString());
    }

    protected void mapActor(Actor actor, UClassifier astahActor) {
        copyClassifierContents(actor, astahActor);
        if (astahActor.getStructuralFeatures().size() > 0 || astahActor.getBehavioralFeatures().size() > 0) {
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 0,
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_actor_attribute_operation_warning, actor.getName()), new Object[] {});
            diagnostics.add(diagnostic);
        }
    }    
    
    protected void mapStereotypeElement(Stereotype element, UClassifier classifier) {
        copyNamedElement(element, classifier);
    }

    public org.eclipse.uml2.uml.Package getPackage(UModelElement element) {
        if (element instanceof UPackage) {
            return (org.eclipse.uml2.uml.Package) resolve(element);
        }
        return getPackage(element.getNamespace());
    }
    
    
    protected EModelElement convertAttribute(UAttribute astahSource) {
        Consumer<Property> mapContent = converted -> mapAttribute(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.PROPERTY, Property.class, mapContent);
    }
    
    protected EModelElement convertAssociationEnd(UAssociationEnd astahSource) {
        Consumer<Property> mapContent = converted -> mapAssociationEnd(converted, astahSource);
        Predicate<Property> filter = p -> {
            return checkAssociationEnd(astahSource);
        };
        return getOrCreate(astahSource, UMLPackage.Literals.PROPERTY, Property.class, mapContent, filter);
    }
    
    public boolean checkAssociationEnd(UAssociationEnd ae) {
        if (ae.getType() instanceof USubsystem) {
            return false;
        }
        if (ae.getPresentations().size() > 0) {
            IJomtPresentation p = (IJomtPresentation) ae.getPresentations().get(0);
            if (p.getContainer().getModel() instanceof UComponent) {
                return false;
            }
        }
        if (Objects.equal(getOppositeEnd(ae).getAggregation(), UAggregationKind.COMPOSITE)) {
            if (isTypeUnknown(ae) && !(ae.getOwner() instanceof UComponent)) {
                BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                        MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_set_part_owner_as_part_type_warning, ae.getName(), ae.getOwner().getName()),
                        new Object[] { ae });
                diagnostics.add(diagnostic);
            }
        }
        return true;
    }
    
    public UAssociationEnd getOppositeEnd(UAssociationEnd associationEnd) {
        UAssociation astahAssoc = associationEnd.getAssociation();
        if (astahAssoc == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        List<UAssociationEnd> connections = astahAssoc.getConnections();
        if (Objects.equal(connections.get(0), associationEnd)) {
            return connections.get(1);
        }
        return connections.get(0);
    }
    
    public boolean isTypeUnknown(UModelElement ume) {
        @SuppressWarnings("unchecked")
        List<UTaggedValue> list = ume.getTaggedValue();
        if (list == null) {
            return false;
        }
        for (UTaggedValue t : list) {
            if (t.getTag().getName().equals("jude.is_type_unknown")) {
                if (t.getValue().getBody().equals("true")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean isDerived(UProperty p) {
        @SuppressWarnings("unchecked")
        List<UTaggedValue> tags = p.getTaggedValue();
        if (tags == null) {
            return false;
        }
        if (Objects.equal(getTaggedValueString(p, "derive"), "true")) {
            return true;
        }
        return false;
    }
    
    protected void mapProperty(Property emfAttr, UProperty astahProperty) {
        copyNamedElement(emfAttr, astahProperty);
        emfAttr.setType((Type) resolve(astahProperty.getType()));
        mapMultiplicity(emfAttr, astahProperty.getMultiplicity().getMultiplicityRanges());
        AggregationSetter.setAggregation(emfAttr, toAggregationKind(astahProperty.getAggregation()));
    }
    
    @SuppressWarnings("unchecked")
    protected void mapAttribute(Property emfAttr, UAttribute astahAttr) {
        mapPropertyFeatures(emfAttr, astahAttr);
        AggregationSetter.setAggregation(emfAttr, toAggregationKind(astahAttr.getAggregation()));
        emfAttr.setIsDerived(isDerived(astahAttr));
        for (UConstraint c : (List<UConstraint>) astahAttr.getConstraints()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(emfAttr);
            if (astahAttr.getAssociationEnd() != null) {
                con.setContext((Namespace) convertElement(astahAttr.getAssociationEnd().getAssociation()));
            }
        }
        if (astahAttr.getAssociationEnd() != null) {
            emfAttr.setIsLeaf(isFrozenChangeable(astahAttr.getChangeable()));
        }
    }

    public String getExpressionBody(UExpression e) {
        return e.getBody().getBody();
    }

    @SuppressWarnings("unchecked")
    protected void mapAssociationEnd(Property emfAttr, UAssociationEnd astahAssocEnd) {
        mapPropertyFeatures(emfAttr, astahAssocEnd);
        emfAttr.setIsLeaf(isFrozenChangeable(astahAssocEnd.getChangeable()));
        emfAttr.setIsStatic(isStaticScope(astahAssocEnd.getTargetScope()));
        emfAttr.setIsDerived(isDerived(astahAssocEnd));
        Consumer<EModelElement> setQualifier = qualifier -> emfAttr.getQualifiers().add((Property) qualifier);
        convertAll(astahAssocEnd.getQualifiers()).forEach(setQualifier);
        for (UConstraint c : (List<UConstraint>) astahAssocEnd.getConstraints()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(emfAttr);
            con.setContext((Namespace) resolve(astahAssocEnd.getAssociation()));
        }
    }

    
    protected EModelElement convertProperty(UProperty astahSource) {
        Consumer<Property> mapContent = converted -> mapPropertyFeatures(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.PROPERTY, Property.class, mapContent);
    }

    protected void mapPropertyFeatures(Property property, UProperty source) {
        mapStructuralFeature(property, source);
        // connectorEnd
        Consumer<EModelElement> setConnectorEnd = connectorEnd -> {
            if (connectorEnd instanceof ConnectorEnd) {
                property.getEnds().add((ConnectorEnd) connectorEnd);
            }
        };
        convertAll(source.getConnectorEnds()).forEach(setConnectorEnd);
        // initialValue
        String initialValue = source.getInitialValue().getBody().getBody();
        if (!UMLUtil.isEmpty(initialValue)) {
            property.setDefault(getExpressionBody(source.getInitialValue()));
        }
        property.setAggregation(toAggregationKind(source.getAggregation()));
        property.setIsReadOnly(isFrozenChangeable(source.getChangeable()));
    }
    
    protected void mapMultiplicity(MultiplicityElement emfMultiplicityEl, List<UMultiplicityRange> multiplicityRanges) {
        if (!multiplicityRanges.isEmpty()) {
            String multiplicityString = UMultiplicityRange.toRangeString(multiplicityRanges.toArray(new UMultiplicityRange[multiplicityRanges.size()]));
            if (multiplicityRanges.size() > 1) {
                BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                        MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_multiplicity_array_warning, multiplicityString), new Object[] { multiplicityRanges });
                diagnostics.add(diagnostic);
            }
            ValueSpecification lower = ValueSpecifications.parseLower(multiplicityString);
            ValueSpecification upper = ValueSpecifications.parseUpper(multiplicityString);
            if (lower == null || upper == null) {
                emfMultiplicityEl.setLowerValue(null);
                emfMultiplicityEl.setUpperValue(null);
            } else {
                emfMultiplicityEl.setLowerValue(lower);
                emfMultiplicityEl.setUpperValue(upper);
            }
        }
    }
    
    protected AggregationKind toAggregationKind(UAggregationKind astahAggregationKind) {
        if (Objects.equal(astahAggregationKind, UAggregationKind.NONE)) {
            return AggregationKind.NONE_LITERAL;
        } else if (Objects.equal(astahAggregationKind, UAggregationKind.COMPOSITE)) {
            return AggregationKind.COMPOSITE_LITERAL;
        } else if (Objects.equal(astahAggregationKind, UAggregationKind.AGGREGATE)) {
            return AggregationKind.SHARED_LITERAL;
        }
        return null;
    }
    
    protected EModelElement convertOperation(UOperation astahSource) {
        Consumer<Operation> mapContent = converted -> mapOperation(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.OPERATION, Operation.class, mapContent);
    }
    
    protected EModelElement convertParameter(UParameter parameter) {
        Consumer<Parameter> mapContent = converted -> mapParameter(converted, parameter);
        return getOrCreate(parameter, UMLPackage.Literals.PARAMETER, Parameter.class, mapContent);
    }

    @SuppressWarnings("unchecked")
    protected void mapOperation(Operation operation, UOperation astahOperation) {
        convertBehavioralFeature(operation, astahOperation);

        // concurrency
        operation.setConcurrency(convertCallConcurrency(astahOperation.getConcurrency()));
        // isLeaf
        operation.setIsLeaf(astahOperation.isLeaf());
        // isAbstract
        operation.setIsAbstract(astahOperation.isAbstract());

        // type from the return parameter
        Consumer<EModelElement> bindIfReturn = param -> {
            if (ParameterDirectionKind.RETURN_LITERAL.equals(((Parameter) param).getDirection())) {
                operation.setType(((Parameter) param).getType());
            }
        };
        convertAll(astahOperation.getParameters()).forEach(bindIfReturn);

        // bodyCondition
        if (astahOperation.getBodyCondition() != null) {
            Constraint emfBodyCondition = (Constraint) resolve(astahOperation.getBodyCondition());
            ConstraintLinker.link(emfBodyCondition, operation);
            operation.setBodyCondition(emfBodyCondition);
        }
        // preconditions and postconditions
        for (UConstraint c : (List<UConstraint>) astahOperation.getPreConditions()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(operation);
            ConstraintLinker.link(con, operation);
            operation.getPreconditions().add(con);
        }
        for (UConstraint c : (List<UConstraint>) astahOperation.getPostConditions()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(operation);
            ConstraintLinker.link(con, operation);
            operation.getPostconditions().add(con);
        }
        // method
        final EModelElement foObj = (EModelElement) resolve(astahOperation.getOwner());
        Consumer<EModelElement> putInContext = method -> {
            operation.getMethods().add((Behavior) method);
            if (foObj instanceof BehavioredClassifier) {
                ((BehavioredClassifier) foObj).getOwnedBehaviors().add((Behavior) method);
            } else if (foObj instanceof org.eclipse.uml2.uml.Package) {
                ((Behavior) method).setPackage((org.eclipse.uml2.uml.Package) foObj);
            }
        };
        convertAll(astahOperation.getRepresentedOperationInv()).forEach(putInContext);
        List representedOperationInv = astahOperation.getRepresentedOperationInv();
        final org.eclipse.uml2.uml.Class ownerClass = findOwningClass(astahOperation.getOwner());
        Consumer<EModelElement> addBehavior = owned -> {
            if (ownerClass != null && !isActor(astahOperation.getOwner().getNamespace())) {
                ownerClass.getOwnedBehaviors().add((Behavior) owned);
            } else {
                getPackage(astahOperation.getOwner()).getPackagedElements().add((PackageableElement) owned);
            }
        };
        convertAll(representedOperationInv).forEach(addBehavior);
        List behaviors = astahOperation.getBehavior();
        for (EModelElement behavior : convertAll(behaviors)) {
            if (foObj instanceof BehavioredClassifier) {
                ((BehavioredClassifier) foObj).getOwnedBehaviors().add((Behavior) behavior);
            } else if (foObj instanceof Interface) {
                if (ownerClass != null && !isActor(astahOperation.getOwner().getNamespace())) {
                    ownerClass.getOwnedBehaviors().add((Behavior) behavior);
                } else {
                    getPackage(astahOperation.getOwner()).getPackagedElements().add((Behavior) behavior);
                }
            } else if (foObj instanceof org.eclipse.uml2.uml.Package) {
                ((org.eclipse.uml2.uml.Package) foObj).getPackagedElements().add((Behavior) behavior);
            }
        }
        // behaviors become methods of the operation
        if (behaviors != null) {
            Consumer<EModelElement> setMethod = method -> operation.getMethods().add((Behavior) method);
            convertAll(behaviors).forEach(setMethod);
        }
    }
}
