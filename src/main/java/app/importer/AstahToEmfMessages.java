/*
 * Declares the importer's localizable message texts as public static String fields, in three
 * groups by name prefix: conversion warnings, progress-monitor labels and diagnostics. The static
 * initializer passes the bundle name, this class and a further string to NlsMessages.initialize
 * once, when the class is first used. Each field stays null until something assigns it.
 */
package app.importer;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS ties the class to the Eclipse message mechanism; every member is static.
 */
public class AstahToEmfMessages extends NLS {
	/**
	 * The NON-NLS marker tells Eclipse tooling that this string is not itself text to translate.
	 */
	private static final String BUNDLE_NAME = "net.astah.importer.asta.messages"; //$NON-NLS-1$

	/**
	 * A private constructor keeps the class from being instantiated, since it only carries static
	 * fields.
	 */
	private AstahToEmfMessages() {
	}

	static {
		// initialize resource bundle
		NlsMessages.initialize(BUNDLE_NAME, AstahToEmfMessages.class, "importer.asta");
	}

	/**
	 * Deprecated fields stay declared, so code that still reads them compiles, with a deprecation
	 * warning.
	 */
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_acceptevent_action_input_pin_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_activity_diagram_connector_warning;

	public static String AstahToEMFConverter_cannot_convert_activityparameternode_exception_stream_effect_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_actor_attribute_operation_warning;

	public static String AstahToEMFConverter_cannot_convert_actor_interface_structureClassifier_notation_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_actor_owned_element_warning;
	
	public static String AstahToEMFConverter_cannot_convert_array_multiplicity_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_association_between_packages_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_association_source_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_association_target_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_combinedfragment_assert_multiple_operands_warning;

	public static String AstahToEMFConverter_cannot_convert_component_part_warning;
	public static String AstahToEMFConverter_cannot_convert_component_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_connector_pin_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_connector_source_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_connector_target_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_controlflow_objectflow_action_warning;

	public static String AstahToEMFConverter_cannot_convert_datastore_warning;
	public static String AstahToEMFConverter_cannot_convert_diagram_warning;
	public static String AstahToEMFConverter_cannot_convert_er_model_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_flowfinalnode_controlflow_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_flowfinalnode_pin_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_generalization_between_actor_and_non_actor_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_generalization_between_interface_and_non_interface_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_generalization_between_subsystems_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_generalization_name_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_hyperlink;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_incoming_between_different_models_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_interface_active_property_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_interface_implemented_realization_if_suppiler_is_not_interface_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_interface_implemented_realization_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_message_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_multiplicity_array_warning;
	
	public static String AstahToEMFConverter_cannot_convert_node_warning;
	
	public static String AstahToEMFConverter_cannot_convert_not_clas_type_port_warning;
	public static String AstahToEMFConverter_cannot_convert_not_structuredclassifier_part_contained_port_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_objectflow_warning;

	public static String AstahToEMFConverter_cannot_convert_package_operation_warning;
	public static String AstahToEMFConverter_cannot_convert_port_on_part_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_process_pin_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_process_warning;
	
	public static String AstahToEMFConverter_cannot_convert_required_provided_interface_not_connected_to_part_warning;
	public static String AstahToEMFConverter_cannot_convert_required_provided_interface_not_connected_to_port_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_sendsignal_action_output_pin_warning;
	
	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_state_of_object_node_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_stubstate_warning;

	public static String AstahToEMFConverter_cannot_convert_traceability_map_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_type_modifier_warning;

	@Deprecated
	public static String AstahToEMFConverter_cannot_convert_usecase_description_warning;
	
	public static String AstahToEMFConverter_set_control_type_for_all_Object_Flow_State_warning;

	@Deprecated
	public static String AstahToEMFConverter_set_part_owner_as_part_type_warning;

	@Deprecated
	public static String AstahToEMFConverter_set_port_owner_as_port_type_warning;
	
	// progress monitor
	public static String AstaImporterImpl_monitor_importing;
	/**
	 * Label for the conversion step, next to the importing label above.
	 */
	public static String AstaImporterImpl_monitor_convert;
	
	// diagnostic
	public static String Diagnostic_ignore_containment;
	/**
	 * Diagnostic texts, named by the kind of handling, such as ignore, duplicate, degrade,
	 * truncate, replace or unsupported, followed by the subject.
	 */
	public static String Diagnostic_duplicate_containments;
	public static String Diagnostic_ignore_ownedOperations;
	public static String Diagnostic_ignore_ownedAttributes;
	public static String Diagnostic_ignore_interfaceRealization_implementingClassifier;
	public static String Diagnostic_ignore_generalization_classifier;
	public static String Diagnostic_duplicate_attributes;
	public static String Diagnostic_degrade_class;
	public static String Diagnostic_duplicate_names;
	public static String Diagnostic_ignore_inconsistentRelationship;
	public static String Diagnostic_ignore_invalidReference;
	public static String Diagnostic_ignore_icon;
	public static String Diagnostic_ignore_interfaceRealization_contract;
	public static String Diagnostic_ignore_missingReference;
	public static String Diagnostic_degrade_state_submachine;
	public static String Diagnostic_replace_unspecifiedType;
	public static String Diagnostic_ignore_objectFlow;
	public static String Diagnostic_unexpectedFailure;
	public static String Diagnostic_corruptedProject;
	public static String Diagnostic_unsupported_attribute;
	public static String Diagnostic_unsupported_reference;
	public static String Diagnostic_unsupported_useCaseDescription;
	public static String Diagnostic_unsupported_taggedValue;
	public static String Diagnostic_truncate_assert_operand;
	public static String Diagnostic_truncate_multiplicity;
	/**
	 * Like every field here, this is a mutable public static, so any code can overwrite the text
	 * after initialization.
	 */
	public static String Diagnostic_loadFail;
}
