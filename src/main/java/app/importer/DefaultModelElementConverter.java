/*
 * Builds a composite converter for EMF model elements from two children: an Astah-to-EMF converter
 * added first and a diagram converter added second. Both children get the same resource,
 * observables map and diagnostic chain.
 */
package app.importer;

import JP.co.esm.caddies.uml.util.IExObservable;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.resource.Resource;

/**
 *
 * Default EMF Converter.
 *
 * Compose {@link AstahToEmfConverter} and {@link EmfDiagramConverter}.
 */
@Deprecated
public class DefaultModelElementConverter extends CompositeConverter<EModelElement> {

	public DefaultModelElementConverter(Resource resource, Map<String, IExObservable> observables,
			DiagnosticChain diagnostics) {

		// The order of these calls fixes the children's order in the composite. Both factories are
		// overridable and run from this constructor, before any subclass constructor body, so
		// overrides must rely only on their arguments.
		addChild(createPrimaryConverter(resource, observables, diagnostics));
		addChild(createSecondaryConverter(resource, observables, diagnostics));
	}

	protected EmfDiagramConverter createSecondaryConverter(Resource resource,
			Map<String, IExObservable> observables, DiagnosticChain diagnostics) {
		return new EmfDiagramConverter(resource, observables, diagnostics);
	}

	protected AstahToEmfConverter createPrimaryConverter(Resource resource,
			Map<String, IExObservable> observables, DiagnosticChain diagnostics) {
		return new AstahToEmfConverter(resource, observables, diagnostics);
	}
}
