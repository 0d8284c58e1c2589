/*
 * Holds a mutable, initially empty list of photos that callers read or replace directly.
 */
package gr.norveto.totalschooldevelopment.networking

import gr.norveto.totalschooldevelopment.pojos.Photo

class ImageRepository {
    var photosList = ArrayList<Photo>()
}
