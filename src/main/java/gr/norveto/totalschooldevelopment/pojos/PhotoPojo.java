/*
 * Carries one photo's thumbnail and source strings, and can be written with Java object
 * serialization.
 */
package gr.norveto.totalschooldevelopment.pojos;

import java.io.Serializable;

public class PhotoPojo implements Serializable {

    /**
     * A fixed value keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 123552L;

    private String id;
    private String title;
    private String thumb;
    private String src;

    public String getThumb() {

        return thumb;
    }

    public String getSrc() {

        return src;
    }
}
