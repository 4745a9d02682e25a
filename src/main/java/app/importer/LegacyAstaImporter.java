package app.importer;

import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.util.IExObservable;

import com.change_vision.jude.api.inf.AstahAPI;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.swing.undo.StateEditable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * legacy .asta importer.
 */
@Deprecated
public class LegacyAstaImporter implements ImportContext {
  private static final Logger LOGGER = LoggerFactory.getLogger(LegacyAstaImporter.class);

  /**
   * The name of the entry containing the root model object.
   */
  static final String PROJECT_MODEL_KEY = "ProjectModel"; //$NON-NLS-1$

  /**
   * The diagnostic collecting import problems.
   */
  protected BasicDiagnostic diagnostic;

  @Override
  public Diagnostic getDiagnostic() {
    if(diagnostic == null) {
      diagnostic = new BasicDiagnostic();
    }

    return diagnostic;
  }

  /**
   * Every describe method throws, so callers must not ask this importer for labels.
   */
  @Override
  public String describeElement(Object object) {
    // not implemented
    throw new UnsupportedOperationException();
  }

  @Override
  public String describeOwner(Object owner) {
    // not implemented
    throw new UnsupportedOperationException();
  }

  @Override
  public String describeTag(Object tag) {
    // not implemented
    throw new UnsupportedOperationException();
  }

  @Override
  public String describeValue(Object value) {
    // not implemented
    throw new UnsupportedOperationException();
  }

  @Override
  public void load(ResourceSet resourceSet, URL url, IProgressMonitor progressMonitor) throws IOException {
    // Two ticks: one for reading the archive, one for converting it.
    SubMonitor monitor = SubMonitor.convert(progressMonitor,
        AstahToEmfMessages.AstaImporterImpl_monitor_importing, 2);

    ModelStoreReader reader = loadArchive(url, monitor.split(1));
    if(reader != null) {
      // Imports into the first resource, so the resource set must already hold at least one.
      Resource resource = resourceSet.getResources().get(0);
      convertResource(resource, reader, monitor.split(1));
    }

    monitor.done();
  }

  /**
   * Loads the .asta archive from a given {@code url}.
   *
   * @param url
   *          the URL of the model archive to import
   * @param monitor
   *          a progress monitor
   *
   * @return the resulting model store reader
   * @throws IOException
   *           on I/O failure
   */
  protected ModelStoreReader loadArchive(URL url, IProgressMonitor monitor) throws IOException {
    ModelStoreReader result = null;

    try {
      // initialize the project accessor of the Astah API
      try {
        // The API is initialized on every load, before the archive is read.
        AstahAPI.getAstahAPI().getProjectAccessor();
      } catch(UnsupportedOperationException e) {
        LOGGER.debug("AstahAPI.getProjectAccessor failed.", e);
      }

      // The caller's monitor is passed on as is, without a split of its own.
      result = new ModelStoreReader(url, monitor);
    } catch(ClassNotFoundException | ObjectStreamException e) {
      ((BasicDiagnostic)getDiagnostic()).add(//
          new BasicDiagnostic(Diagnostic.ERROR, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1002, //$NON-NLS-1$
              AstahToEmfMessages.Diagnostic_corruptedProject, new Object[] { e }));
    }

    return result;
  }

  /**
   * Converts the loaded legacy model elements into the destination resource.
   *
   * @param resource
   *          the resource into which to load the model
   * @param storeReader
   *          a reader of the legacy model archive
   * @param progressMonitor
   *          a progress monitor
   */
  protected void convertResource(Resource resource, ModelStoreReader storeReader, IProgressMonitor progressMonitor) {
    Map<String, IExObservable> objects = storeReader.getObjects();
    // One tick per legacy object, counted as each object reaches the initialized stage.
    SubMonitor monitor = SubMonitor.convert(progressMonitor, AstahToEmfMessages.AstaImporterImpl_monitor_convert, objects.size());

    // find the root model and convert it
    StateEditable entry = storeReader.getEntityRoot().getEntry(PROJECT_MODEL_KEY);
    if(entry instanceof UModel) {
      DefaultModelElementConverter converter = createResourceConverter(resource, objects);
      // The listener can only stop the work by throwing. The CancellationException escapes
      // convert, and finish is then skipped.
      converter.addListener((phase, origin, transformed) -> {
        if(phase == ConversionListener.Stage.INITIALIZED) {
          // stop the conversion when the user cancels
          if(monitor.isCanceled()) {
            throw new CancellationException();
          }

          monitor.worked(1);
        }
      });
      converter.convert(entry);
      // Called only after the whole root model has been converted.
      converter.finish();
    } else {
      ((BasicDiagnostic)getDiagnostic()).add(//
          new BasicDiagnostic(Diagnostic.ERROR, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1002, //$NON-NLS-1$
              AstahToEmfMessages.Diagnostic_corruptedProject, null));
    }

    monitor.done();
  }

  /**
   * Creates the converter that loads legacy objects into the given resource.
   *
   * @param emfResource
   *            the resource into which to convert
   * @param objects
   *            the legacy objects by their IDs
   * @return the resource converter
   */
  protected DefaultModelElementConverter createResourceConverter(Resource emfResource, Map<String, IExObservable> objects) {
    // The converter reports its problems into this importer's diagnostic.
    return new DefaultModelElementConverter(emfResource, objects, (BasicDiagnostic)getDiagnostic());
  }
}
