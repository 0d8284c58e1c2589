/*
 * Extends FileProvider without changes, giving the app its own provider class name.
 */
package gr.norveto.totalschooldevelopment.utilities;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
