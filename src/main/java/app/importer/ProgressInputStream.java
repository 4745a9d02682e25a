/*
 * Wraps an input stream so that each byte read counts as work on a progress monitor, and a
 * cancelled monitor stops the next read. The constructor begins the task, reads report their
 * counts and close ends the task, so one monitor follows one stream from construction to close.
 */
package app.importer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Passes the bytes of a stream through and reports them to a progress monitor;
 * stops with an {@link OperationCanceledException} when the monitor is cancelled.
 */
public class ProgressInputStream extends FilterInputStream {
	private final IProgressMonitor monitor;

	public ProgressInputStream(InputStream in, IProgressMonitor monitor, String taskName, long length) {
		super(in);
		this.monitor = monitor;
		// beginTask takes an int, so a length of zero or less, or one above Integer.MAX_VALUE,
		// makes the total UNKNOWN.
		monitor.beginTask(taskName, (length > 0 && length <= Integer.MAX_VALUE) ? (int)length : IProgressMonitor.UNKNOWN);
	}

	@Override
	public int read() throws IOException {
		checkCanceled();
		int result = super.read();
		if (result >= 0) {
			monitor.worked(1);
		}
		return result;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		checkCanceled();
		int count = super.read(b, off, len);
		if (count > 0) {
			monitor.worked(count);
		}
		return count;
	}

	@Override
	public void close() throws IOException {
		try {
			super.close();
		} finally {
			// Runs even when closing the wrapped stream throws.
			monitor.done();
		}
	}

	private void checkCanceled() {
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}
}
