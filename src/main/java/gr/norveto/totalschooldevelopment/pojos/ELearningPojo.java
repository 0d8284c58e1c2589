/*
 * Gson model of an e-learning entry. It holds title, start, projects and curriculum as plain
 * strings, and its course, files, classrooms and students each wrapped in a DataPojo envelope. All
 * values are kept exactly as read, and none is parsed or checked here.
 */
package gr.norveto.totalschooldevelopment.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class ELearningPojo implements Serializable {

    private String id;
    private String title;
    private String start;
    private String projects;
    private String curriculum;
    private DataPojo<CoursePojo> course;
    private DataPojo<ArrayList<FilePojo>> files;
    private DataPojo<ArrayList<ClassroomPojo>> classrooms;
    private DataPojo<ArrayList<StudentPojo>> students;

    /**
     * Being a non-static inner class, a CoursePojo carries a hidden reference to an enclosing
     * ELearningPojo, and Java serialization writes that reference along with it when it is set.
     */
    public class CoursePojo implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        private String name;

        public String getName() {
            return name;
        }


    }

    public String getCurriculum() {
        return curriculum;
    }

    public String getProjects() {
        return projects;
    }

    public String getTitle() {
        return title;
    }

    public DataPojo<CoursePojo> getCourse() {
        return course;
    }

    public DataPojo<ArrayList<FilePojo>> getFiles() {
        return files;
    }

    public String getStart() {
        return start;
    }

    public DataPojo<ArrayList<StudentPojo>> getStudents() {
        return this.students;
    }
}
