/*
 * Generic envelope for responses that nest a payload under "data" next to a "meta" block. Gson
 * fills T from the declared field type.
 */
package gr.norveto.totalschooldevelopment.pojos;

import java.io.Serializable;

public class DataPojo<T> implements Serializable {

    private static final long serialVersionUID = 12335452L;

    T data;
    MetaPojo meta;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public MetaPojo getMeta() {
        return meta;
    }

    public void setMeta(MetaPojo meta) {
        this.meta = meta;
    }
}
