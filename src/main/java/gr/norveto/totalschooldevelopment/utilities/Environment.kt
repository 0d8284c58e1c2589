package gr.norveto.totalschooldevelopment.utilities

import gr.norveto.totalschooldevelopment.pojos.ELearningPojo
import java.util.HashMap

/**
 * this is a singleton object that keeps data around for the duration of
 * the application. At runtime the single instance of this class is available
 * everywhere in app.
 */
object Environment {

    /**
     * thread id, user id map
     */
    @JvmField
    var threadIdUserIdMap = HashMap<String, String>()

    /**
     * -1 means no child is selected; the same sentinel applies to selectedNavigationIndex.
     */
    @JvmField
    var selectedChild = -1
    /**
     * Unlike its neighbours this has no JvmField, so Java callers reach it through a getter and
     * setter.
     */
    var selectedNavigationIndex = -1

    @JvmField
    var eLearningPojo: ELearningPojo? = null
}
