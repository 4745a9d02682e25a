/*
 * Reads a serialized model store from a URL. The data is a zip archive whose entry named
 * EntityStore holds a Java object stream. The constructor opens that entry through
 * openEntityStream, which wraps the URL stream for progress reporting, then reads an optional
 * ModelManageInfo followed by the EntityRoot. During deserialization, the nested
 * ModelObjectInputStream checks an extra header after the standard one and records tracked
 * elements and presentations by id, which become the read-only objects map. JUPrimitive instances
 * are replaced by the matching UPrimitive when one is found by name.
 */
package app.importer;

import JP.co.esm.caddies.golf.model.EntityRoot;
import JP.co.esm.caddies.jomt.jmodel.ModelManageInfo;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UElement;
import JP.co.esm.caddies.uml.Foundation.Core.UElementOwnership;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPrimitive;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.java.JUPrimitive;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModelStoreReader {
	private static final Logger LOG = LoggerFactory.getLogger(ModelStoreReader.class);
	private static final String ENTITY_STORE_ENTRY = "EntityStore";

	private final EntityRoot entityRoot;
	private final ModelManageInfo modelManageInfo;
	private final Map<String, IExObservable> objects;

	public ModelStoreReader(URL url, IProgressMonitor monitor) throws IOException, ClassNotFoundException {
		try (InputStream inStream = openEntityStream(url, monitor);
				ModelObjectInputStream objStream = new ModelObjectInputStream(inStream))  {
			// The first object may be a ModelManageInfo; in that case the EntityRoot is the second
			// object.
			Object rootObject = objStream.readObject();
			if (rootObject instanceof ModelManageInfo) {
				this.modelManageInfo = (ModelManageInfo)rootObject;
				rootObject = objStream.readObject();
			} else {
				this.modelManageInfo = null;
			}
			// Throws ClassCastException when the object read is not an EntityRoot.
			this.entityRoot = (EntityRoot)rootObject;
			// The map is filled by resolveObject during the readObject calls above; it stays empty
			// if enableResolveObject failed.
			this.objects = Collections.unmodifiableMap(objStream.getObjects());
		}
	}

	public EntityRoot getEntityRoot() {
		return this.entityRoot;
	}

	public ModelManageInfo getModelManageInfo() {
		return this.modelManageInfo;
	}

	public Map<String, IExObservable> getObjects() {
		return this.objects;
	}

	protected InputStream openEntityStream(URL url, IProgressMonitor monitor) throws IOException {
		InputStream inputStream = openStream(url, monitor, "Read serialized models");
		ZipInputStream zipStream = new ZipInputStream(inputStream);
		try {
			ZipEntry entry;
			while ((entry = zipStream.getNextEntry()) != null) {
				if (ENTITY_STORE_ENTRY.equals(entry.getName())) {
					InputStream inStream = new BufferedInputStream(zipStream);
					// Nulling the local hands ownership to the returned stream, so the finally
					// block does not close the archive the caller still reads from.
					zipStream = null;
					return inStream;
				}
				// Skips the rest of a non-matching entry before moving to the next one.
				zipStream.closeEntry();
			}
		} finally {
			if (zipStream != null) {
				zipStream.close();
			}
		}

		// Reached when no entry is named EntityStore; the archive has already been closed by the
		// finally block.
		throw new StreamCorruptedException("Unexpected file format");
	}

	protected InputStream openStream(URL url, IProgressMonitor monitor, String description) throws IOException {
		URLConnection connection = url.openConnection();
		InputStream inputStream = connection.getInputStream();
		// A value of -1 means the length is unknown; it is passed on unchanged.
		long contentLength = connection.getContentLengthLong();
		return new ProgressInputStream(inputStream, monitor, description, contentLength);
	}

	private static class ModelObjectInputStream extends ObjectInputStream {
		/**
		 * The magic number for a EntityStore header
		 */
		private static final short MAGIC_NUMBER = ( short ) 0xee;

		/**
		 * The version of the EntityStore we understand
		 */
		private static final short VERSION = 1;

		private final Map<String, IExObservable> objects;

		private ModelObjectInputStream(InputStream is) throws IOException {
			super(is);
			this.objects = new HashMap<>();
			try {
				// resolveObject is only called after this is enabled; a SecurityException is
				// logged and reading goes on without the id map.
				enableResolveObject(true);
			} catch (SecurityException e) {
				LOG.info("Failed to enable counting objects", e);
			}
		}

		protected Map<String, IExObservable> getObjects() {
			return this.objects;
		}

		/**
		 * Checks the EntityStore magic number and version that follow the
		 * standard serialization header.
		 */
		@Override
		protected void readStreamHeader()
				throws IOException, StreamCorruptedException
				{
			super.readStreamHeader();

			// Two shorts follow the standard serialization header: the magic number first, then
			// the version. The magic number is checked before the version.
			short magic = readShort();
			short version = readShort();

			if ( magic != MAGIC_NUMBER )
			{
				throw new StreamCorruptedException( "InputStream does not contain a EntityStore" );
			}
			else if ( version != VERSION )
			{
				throw new StreamCorruptedException( "EntityStore Version Mismatch, Expected " + VERSION + " and got " + version );
			}
				}

		/**
		 * Whether the object is recorded in the id map.
		 */
		protected boolean isTracked(Object obj)
		{
			// Only IExObservable objects are tracked, minus the ownership, stereotype,
			// tagged-value and primitive kinds excluded below.
			if (obj instanceof IExObservable) {
				// not trace embeded objects
				if (obj instanceof UElementOwnership) {
					return false;
				}

				if (obj instanceof UStereotype) {
					return false;
				}

				if (obj instanceof UTaggedValue) {
					return false;
				}

				if (obj instanceof UPrimitive) {
					return false;
				}

				return true;
			}

			return false;
		}

		@Override
		protected Object resolveObject(Object obj) throws IOException {
			if (isTracked(obj))
			{
				if (obj instanceof UElement) {
					UElement element = (UElement)obj;
					// A later object with the same id replaces the earlier entry. Tracked objects
					// that are neither UElement nor IUPresentation are not recorded.
					objects.put(element.getId(), element);
				} else if (obj instanceof IUPresentation){
					IUPresentation presentation = (IUPresentation)obj;
					this.objects.put(presentation.getId(), presentation);
				}
			}

			// This applies whether or not the object is tracked; if no primitive matches the name,
			// the original object is kept.
			if (obj instanceof JUPrimitive) {
				UPrimitive object = JUPrimitive.getPrimitive(((JUPrimitive) obj).getNameString());
				if (object != null) {
					return object;
				}
			}

			return super.resolveObject(obj);
		}
	}
}
