package app.importer;
import JP.co.esm.caddies.jomt.jmodel.IPartPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UBehavioralFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UComponent;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralizableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.Core.URelationship;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;
import JP.co.esm.caddies.uml.java.JUParameter;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AttributeOwner;
import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Usage;

@Deprecated
public class AstahToEmfConverter extends ModelElementConverter {

	public org.eclipse.uml2.uml.Class findOwningClass(UModelElement astahElement){
		  // walks up the namespaces to the first class without a stereotype
		  if (isUnstereotypedClass(astahElement)) return (org.eclipse.uml2.uml.Class) resolve(astahElement);
	      if(astahElement.getNamespace() != null){
	    	  return findOwningClass(astahElement.getNamespace());
	      }
	      return null;
	  }
	
	/**
	 * @param astahElement the element to consider
	 * @return true if the element is a class without any stereotype, false otherwise. 
	 */
	private boolean isUnstereotypedClass(UModelElement astahElement) {
		boolean hasStereotype = astahElement.getStereotypes().size() != 0;
		return !hasStereotype && resolve(astahElement) instanceof org.eclipse.uml2.uml.Class;
	}
	
	protected CallConcurrencyKind convertCallConcurrency(UCallConcurrencyKind concurrency) {
		if (Objects.equal(concurrency, UCallConcurrencyKind.CONCURRENT))
        	return CallConcurrencyKind.CONCURRENT_LITERAL;
        else if (Objects.equal(concurrency, UCallConcurrencyKind.GUARDED))
            return CallConcurrencyKind.GUARDED_LITERAL;
        else if (Objects.equal(concurrency, UCallConcurrencyKind.SEQUENTIAL))		
		    return CallConcurrencyKind.SEQUENTIAL_LITERAL;
        return null;
    }
	
	protected void convertBehavioralFeature(BehavioralFeature umlFeature, UBehavioralFeature astahFeature) {
        mapFeature(umlFeature, astahFeature);

        
        convertAll(astahFeature.getParameters())
        	.forEach(parameter -> umlFeature.getOwnedParameters().add((Parameter) parameter));
    }
	
	protected void convertParameter(Parameter umlParameter, UParameter astahParameter) {
        copyNamedElement(umlParameter, astahParameter);
        umlParameter.setType((Type) resolve(astahParameter.getType()));
        umlParameter.setDirection(convertParameterDirection(astahParameter.getKind()));
        
        if (astahParameter instanceof JUParameter) {
            mapMultiplicity(umlParameter, ((JUParameter) astahParameter).getMultiplicity().getMultiplicityRanges());
        }

        if (StringUtils.isNotEmpty(astahParameter.getTypeModifier())) {
        	String message = MessageFormat.format(
	        		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_type_modifier_warning,
	        		astahParameter.getTypeModifier());
	        BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
	        		Diagnostic.WARNING, "<N/A>", 12345,
	        		message, new Object[] { astahParameter });
	        diagnostics.add(conversionDiagnostic);       
        }        
    }
	
	protected ParameterDirectionKind convertParameterDirection(UParameterDirectionKind direction) {
		if (Objects.equal(direction, UParameterDirectionKind.IN))
        	return ParameterDirectionKind.IN_LITERAL;
        else if (Objects.equal(direction, UParameterDirectionKind.INOUT))
            return ParameterDirectionKind.INOUT_LITERAL;
        else if (Objects.equal(direction, UParameterDirectionKind.OUT))
            return ParameterDirectionKind.OUT_LITERAL;
        else if (Objects.equal(direction, UParameterDirectionKind.RETURN))
            return ParameterDirectionKind.RETURN_LITERAL;
        return null;
    }
	protected EModelElement convertAssociation(UAssociation element) {
    	Consumer<Association> fillAssociatrion = association -> convertAssociationMembers(association, element);
    	Predicate<Object> canAssociationConvert = o -> isValidAssociation(element);
    	return getOrCreate(element, UMLPackage.Literals.ASSOCIATION, Association.class, fillAssociatrion, canAssociationConvert);
    }
	
	public boolean isValidAssociation(UAssociation astahAssociation){
		UAssociationEnd astahConnection1 = (UAssociationEnd) astahAssociation.getConnections().get(0);
		UAssociationEnd astahConnection2 = (UAssociationEnd) astahAssociation.getConnections().get(1);
		if(astahConnection1.getType() instanceof USubsystem || astahConnection2.getType() instanceof USubsystem){
		    	String message = MessageFormat.format(
		        		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_association_between_packages_warning,
		        		astahConnection1.getType().getName().getName(), astahConnection2.getType().getName().getName());
		        UClassifier astahConnectionType = astahConnection1.getType();
				BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
		        		Diagnostic.WARNING, "<N/A>", 12345,
		        		message, new Object[] { astahConnectionType });
		        diagnostics.add(conversionDiagnostic);     
			return false;
		}
		else if(isPartPresentationEnd(astahConnection1) || isPartPresentationEnd(astahConnection2)){
			return false;
		}
		return true;
	}
	
	public boolean isPartPresentationEnd(UAssociationEnd end){
		return end.getPresentations().size() > 0
			&& end.getPresentations().get(0) instanceof IPartPresentation
			&& resolve(end) == null;
	}
	
	protected void convertAssociationMembers(Association umlAssociation, UAssociation astahAssociation) {
		 convertNamedRelationship(umlAssociation, astahAssociation);

		 Property convConnection2 = (Property) convertElement(astahAssociation.getConnections().get(1));
		 umlAssociation.getMemberEnds().add(convConnection2);
		 Property convConnection1 = (Property) convertElement(astahAssociation.getConnections().get(0));
		 umlAssociation.getMemberEnds().add(convConnection1);
		 
		 if (astahAssociation.getConnections().size() == 2) {
	         UAssociationEnd astahConnection1 = (UAssociationEnd) astahAssociation.getConnections().get(0);
	         UAssociationEnd astahConnection2 = (UAssociationEnd) astahAssociation.getConnections().get(1);

	         if (astahAssociation.getConnectorInv().size() > 0) {
	        	 umlAssociation.getMemberEnds().clear();
	        	 addAssociationEnd(umlAssociation, astahConnection2, astahConnection1);
	        	 addAssociationEnd(umlAssociation, astahConnection1, astahConnection2);
	         } else {
        		 addAssociationEnd(umlAssociation, astahConnection2, astahConnection1);
        		 addAssociationEnd(umlAssociation, astahConnection1, astahConnection2);
	         }
	         umlAssociation.getMemberEnds().get(0).setAggregation(toAggregationKind(astahConnection1.getAggregation()));
	         umlAssociation.getMemberEnds().get(1).setAggregation(toAggregationKind(astahConnection2.getAggregation()));
            
             UClassifier type = ((UProperty) astahConnection1).getType();
             if( type != null ){
            	 StructureLinker.attach(resolve(type.getNamespace()), umlAssociation); 
             }
	     }
    }
	

	protected boolean addAssociationEnd(Association umlAssociation, UAssociationEnd astahConnectionA, UAssociationEnd astahConnectionB) {
		boolean added = false;
        Property umlProperty = (Property) convertElement(astahConnectionA);
        Type astahAssociatedClassifier = (Type) convertElement(astahConnectionB.getType());
        String sourceNavigable = astahConnectionA.getNavigableType();
        String targetNavigable = astahConnectionB.getNavigableType();
        
        if (isNavigable(sourceNavigable, targetNavigable)) {
            if (astahAssociatedClassifier instanceof AttributeOwner) {
            	((AttributeOwner) astahAssociatedClassifier).getOwnedAttributes().add(umlProperty);
                added = umlAssociation.getMemberEnds().add(umlProperty);
            } else {
                added = umlAssociation.getNavigableOwnedEnds().add(umlProperty);
            }
        } else {
      	  added = umlAssociation.getOwnedEnds().add(umlProperty);
        }
		 
		return added;
	}

	protected boolean isNavigable(String sourceNavi, String targetNavi) {
	    if ("navigable".equals(sourceNavi))  {
	        return true;
	    }
	    else if ("non navigable".equals(sourceNavi)) { 
	        return false;
	    }
	    else if ("unspecified navigable".equals(sourceNavi)) {
	        if ("navigable".equals(targetNavi)) { 
	            return false;
	        }
	        else if ("non navigable".equals(targetNavi) || "unspecified navigable".equals(targetNavi)) {
	            return true;
	        }
	    }
	    return false;
	}
	
	protected void convertNamedRelationship(NamedElement umlDependency, URelationship astahRelationship) {
        copyNamedElement(umlDependency, astahRelationship);
    }
    

    protected EModelElement convertDependency(UDependency element) {
    	if(isHiddenDependency(element)){
    		return getOrCreate(element, UMLPackage.Literals.DEPENDENCY, Dependency.class, dependency -> convertDependencyEnds(dependency, element), umlDepedency -> hasMappedSupplier(element));
        }
        return getOrCreate(element, UMLPackage.Literals.DEPENDENCY, Dependency.class, dependency -> fillDependencyEnds(dependency, element), umlDepedency -> hasClientAndSupplier(element));
    }
    
    public boolean hasClientAndSupplier(UDependency element){
    	List client = element.getClient();
    	List supplier = element.getSupplier();
    	boolean hasDependencies = client.size() != 0 && supplier.size() != 0;
        if(!hasDependencies){
      	  return false;
        }
        
        return (resolve(client.get(0)) != null) 
          && (resolve(supplier.get(0)) != null);
    }
    
    public boolean hasMappedSupplier(UDependency astahElement){
  	  ArrayList usages = new ArrayList<>();
  	  ArrayList interfaceRealizations = new ArrayList<>();
  	  collectDependencyRelations(astahElement, usages, interfaceRealizations);
  	  if(usages.size() == 0 || Objects.equal(interfaceRealizations, 0)){
  		  return false;
  	  }
  	  return true;
    }
    
    protected boolean convertDependencyEnds(Dependency convertedElement, UDependency element) {
    	
    	ArrayList clients = new ArrayList<>();
    	ArrayList suppliers = new ArrayList<>();
    	collectDependencyRelations(element, clients, suppliers);
    	
    	convertedElement.getClients().addAll(suppliers);
    	convertedElement.getSuppliers().addAll(clients);
        return getPackage(element).getPackagedElements().add(convertedElement);
    }
    
    // only picks up relations that have already been converted
	public void collectDependencyRelations(UDependency element, Collection<Usage> usages, Collection<InterfaceRealization> interfaceRealizations) {
		List<?> clientDependencys = ((UModelElement) element.getClient().get(0)).getSupplierDependencys();
		for(UModelElement clientDependency : (List<UModelElement>) clientDependencys){
			if(Objects.equal(clientDependency, element)){continue;}
			EModelElement dependencyElement = resolve(clientDependency);
			if(dependencyElement instanceof Usage){
				usages.add((Usage) dependencyElement);
			}else if(dependencyElement instanceof InterfaceRealization){
				interfaceRealizations.add((InterfaceRealization) dependencyElement);
			}
		}
	}
	
	/**
	 * Determines whether the given dependency is a hidden one.
	 * This information is stored as a tagged value.
	 * 
	 * @param astahDependency the dependency to examine
	 * @return true if the dependency carries the hidden dependency tagged value, false otherwise.
	 */
	public boolean isHiddenDependency(UDependency astahDependency){
          List taggedValues = astahDependency.getTaggedValue();
          if(taggedValues == null){return false;}
          
          for(UTaggedValue taggedValue : (List<UTaggedValue>)taggedValues){
        	  if(taggedValue.getTag().getName().equals("hiddenDependency")){
        		  return true;
        	  }
          }
          return false;
      }
    
    protected void fillDependencyEnds(Dependency umlDependency, UDependency astahElement) {
    	convertNamedRelationship(umlDependency, astahElement);

    	
    	convertAll(astahElement.getSupplier())
    		.forEach(supplier -> umlDependency.getSuppliers().add((NamedElement) supplier));
        
        convertAll(astahElement.getClient())
    		.forEach(client -> umlDependency.getClients().add((NamedElement) client));
        
    }
    
    protected Object convertRelationship(Relationship umlRelationship, URelationship astahRelationship) {
        return mapElement(umlRelationship, astahRelationship);    
    }
    
    protected EModelElement convertGeneralization(UGeneralization elem) {
        return getOrCreate(elem, UMLPackage.Literals.GENERALIZATION, Generalization.class, targetElement -> fillGeneralization(targetElement, elem), umlRelationship -> isValidGeneralization(elem));			
		
    }
    
    public boolean isValidGeneralization(UGeneralization elem){
       	UGeneralizableElement element = elem.getSupertype();
       	UGeneralizableElement generalizable = elem.getSubtype();
      	if((element instanceof UClassifier || generalizable instanceof UClassifier)
  			&& !(element instanceof USubsystem || generalizable instanceof USubsystem)){
	  			if(isInterface(element) && !isInterface(generalizable) || isInterface(generalizable)
	  					&& !isInterface(element)){
			          	String message = MessageFormat.format(
			            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_between_interface_and_non_interface_warning,
			            		element.getName().getName(), generalizable.getName().getName());
			            Object name = elem.getName().getName();
						BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
			            		Diagnostic.WARNING, "<N/A>"
	,
			            		12345
		,
			            		message, new Object[] { name });
			            diagnostics.add(conversionDiagnostic);     
	  					return false;
	  			}
	  			else if(isActor(element) && !isActor(generalizable) || isActor(generalizable)
		    					&& !isActor(element)){
			          	String message = MessageFormat.format(
			            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_between_actor_and_non_actor_warning,
			            		element.getName().getName(), generalizable.getName().getName());
			            Object name = elem.getName().getName();
						BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
			            		Diagnostic.WARNING, "<N/A>"
	,
			            		12345
		,
			            		message, new Object[] { name });
			            diagnostics.add(conversionDiagnostic); 
	    					return false;
	  			}
	    	  return true;
      	}else{
      		String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_between_subsystems_warning,
            		element.getName().getName(), generalizable.getName().getName());
            UGeneralizableElement umlRelationship = elem.getSupertype();
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { umlRelationship });
            diagnostics.add(conversionDiagnostic); 
      	}
		return false;
      }

    
    protected void fillGeneralization(Generalization umlRelationship, UGeneralization element) {
    
    	convertRelationship(umlRelationship, element);
        umlRelationship.setGeneral((Classifier) resolve(element.getSupertype()));
        umlRelationship.setSpecific((Classifier) resolve(element.getSubtype()));
        
        if(!element.getName().getName().equals("")){
			String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_name_warning,
            		element.getName().getName());
            Object name = element.getName().getName();
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { name });
            diagnostics.add(conversionDiagnostic); 
        }
    }

    @Override
	public boolean hasStereotype(UModelElement element, String stereotype) {
		if(element == null){return false;}
		return super.hasStereotype(element, stereotype);
	}

	private boolean isInterface(UModelElement astahFrom) {
		return hasStereotype(astahFrom, "interface");
	}
	private boolean isPackage(UModelElement astahFrom) {
		return astahFrom instanceof UPackage;
	}
    
    protected EModelElement convertUsage(UUsage element) {
		List<UStereotype> stereotypes = element.getStereotypes();
    	for(UStereotype stereotype : stereotypes){
    		String stereotypeName = stereotype.getNameString();
    		if(stereotypeName == null){continue;}
    		switch(stereotypeName){
    		case "use":
    			return getOrCreate(element, UMLPackage.Literals.USAGE, Usage.class, usage -> fillUsage(usage, element), usage -> isValidUsage(element));
    		case "realize":
    			return convertRealization(element);
    		}
    	}
    	return getOrCreate(element, UMLPackage.Literals.USAGE, Usage.class, usage -> fillDependencyEnds(usage, element), usage -> isValidUsage(element));
	}
    
    public boolean isValidUsage(UUsage astahUsage){
    	Object client = astahUsage.getClient().get(0);
    	Object supplier = astahUsage.getSupplier().get(0);
    	
    	EModelElement convClient = resolve(client);
    	EModelElement convSupplier = resolve(supplier);
    	
    	if(client instanceof UProperty){
	  		if(client instanceof UPort){
			    if(convClient == null){
			    	// unconverted ports shown on a component diagram are skipped without a warning
			    	boolean onComponentDiagram = astahUsage.getPresentations().size() > 0
			    			&& "Component Diagram".equals(((UPresentation) astahUsage.getPresentations().get(0)).getDiagram().getDiagramType());
			    	if(!onComponentDiagram){
			    		Object port = astahUsage.getClient().get(0);
				  		String message = MessageFormat.format(
			            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_required_provided_interface_not_connected_to_port_warning,
			            		astahUsage.getName(), ((UPort)port).getName());
			            List port_name = astahUsage.getClient();
						BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
			            		Diagnostic.WARNING, "<N/A>"
			,
			            		12345
				,
			            		message, new Object[] { port_name });
			            diagnostics.add(conversionDiagnostic); 
			    	}
			    	return false;
			    }
			    return true;
	  		}
	  		if(!(((UProperty)client).getOwner() instanceof UComponent)){
	  			String message = MessageFormat.format(
	            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_required_provided_interface_not_connected_to_part_warning,
	            		astahUsage.getName(), ((UProperty) client).getName());
	            List part_name = astahUsage.getClient();
				BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
	            		Diagnostic.WARNING, "<N/A>"
		,
	            		12345
			,
	            		message, new Object[] { part_name });
	            diagnostics.add(conversionDiagnostic); 
	  		}
	  		return false;
	  	}
	  	
	  	if(client instanceof UComponent && convClient == null){
	  		return false;
	  	}
	  	if(supplier instanceof UComponent && convSupplier == null){
	  		return false;
	  	}
		return convClient != null && convSupplier != null;
	}
    
    protected void fillUsage(Usage umlUsage, UUsage astahElement) {
        convertNamedRelationship(umlUsage, astahElement);        
        Object client = astahElement.getClient().get(0);
        Object supplier = astahElement.getSupplier().get(0);
        NamedElement supplierElement = (NamedElement) resolve(supplier);
        NamedElement clientElement = (NamedElement) resolve(client);
            
        org.eclipse.uml2.uml.Package packageElement = getPackage((UModelElement) client);
        if(clientElement instanceof Port){ 
            assignPortType((UPort) client, (Port) clientElement);
            umlUsage.getClients().add(((Port) clientElement).getType());
          
            if(((UPort)client).getOwner() == null){
            	packageElement = getPackage(findPartType((UPort)client));
            }else{
            	packageElement = getPackage(((UPort)client).getOwner());
            }
        }else{
        	umlUsage.getClients().add(clientElement);
        }
        
        packageElement.getPackagedElements().add(umlUsage);
        umlUsage.getSuppliers().add(supplierElement);
        
        
        Object deferredContext = resource.getContents().get(0);
        org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) deferredContext;
        
        java.util.List<UConstraint> constraints = astahElement.getConstraints();
        for (UConstraint elem : constraints) {
           Constraint conv = (Constraint) resolve(elem);
           conv.getConstrainedElements().add(umlUsage);
           conv.setContext(owningPackage);
        }
    }
	
	public InterfaceRealization convertRealization(UUsage element) {
		return getOrCreate(element, UMLPackage.Literals.INTERFACE_REALIZATION, InterfaceRealization.class, iface -> convertDependencyEnds(iface, element), iface -> isValidRealization(element));
	}

	public boolean isValidRealization(UUsage element){
    	if(Iterables.isEmpty(element.getClient())  || Iterables.isEmpty(element.getSupplier())){
    			return false;
    	}
    	if(!isValidUsage(element)){
    			return false;
    	}
    	UModelElement client = (UModelElement) element.getClient().get(0);
    	UModelElement supplier = (UModelElement) element.getSupplier().get(0);
    	if(isInterface(client) || isPackage(client)){
    		String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_interface_implemented_realization_warning,
            		client.getName());
            List client_name = element.getClient();
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { client_name });
            diagnostics.add(conversionDiagnostic); 
        	  return false;
    	}
    	if(isInterface(supplier)){
    		return true;
    	}else{
    		String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_interface_implemented_realization_if_suppiler_is_not_interface_warning,
            		client.getName(), supplier.getName());
            List supplier_name = element.getSupplier();
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { supplier_name });
            diagnostics.add(conversionDiagnostic); 
    	}
    	return false;
    }
	
	
}
