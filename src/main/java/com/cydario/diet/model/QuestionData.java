package com.cydario.diet.model;

/**
 * An answered exam question, handed to ResultActivity in its intent: the fields of a stored answer
 * plus the class it belongs to. Its question_id is the one ExamData holds.
 */
public class QuestionData extends ExamData {

    private String classId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
