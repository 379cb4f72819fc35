/*
 * Carries one stored answer as plain strings with getters and setters; being Serializable lets
 * lists of it, and of its QuestionData subclass, travel in intent extras. DatabaseHelper fills it
 * when reading history, and ShowRecentExamData reads it to draw a row.
 */
package com.cydario.diet.model;

import java.io.Serializable;

/**
 * One stored answer of the exam history, as DatabaseHelper reads it back and ShowRecentExamData
 * shows it.
 */
public class ExamData implements Serializable {

    /**
     * The question text shown in each history row.
     */
    private String question;
    /**
     * Image path for the question; an empty string means no image, while a non-empty one such as
     * "/q1.png" makes the row show the image and load it.
     */
    private String questionImage;
    private String queNo;
    private String headerQueImage;
    private String headerQue;
    private String option1Image;
    private String option2Image;
    private String option3Image;
    private String option4Image;
    private String optA;
    private String optB;
    private String optC;
    private String optD;
    /**
     * Compared with selectedAns when a row is drawn: equal values colour the chosen answer green
     * and different ones red, as with "4" against "4" versus "6" against "5".
     */
    private String correctAns;
    private String selectedAns;
    /**
     * Subject name, such as "Maths"; getSubList returns rows whose subIds list the subjects stored
     * for a class.
     */
    private String subId;
    /**
     * The stdsub key, a class label joined to a subject such as "FourEVS", under which
     * getAllExamData groups answers.
     */
    private String questionId;
    /**
     * Position within a history read, counted from "1" for the oldest returned row rather than
     * kept from the insert.
     */
    private String qn;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public String getQueNo() {
        return queNo;
    }

    public void setQueNo(String queNo) {
        this.queNo = queNo;
    }

    public String getHeaderQueImage() {
        return headerQueImage;
    }

    public void setHeaderQueImage(String headerQueImage) {
        this.headerQueImage = headerQueImage;
    }

    public String getHeaderQue() {
        return headerQue;
    }

    public void setHeaderQue(String headerQue) {
        this.headerQue = headerQue;
    }

    public String getOption1Image() {
        return option1Image;
    }

    public void setOption1Image(String option1Image) {
        this.option1Image = option1Image;
    }

    public String getOption2Image() {
        return option2Image;
    }

    public void setOption2Image(String option2Image) {
        this.option2Image = option2Image;
    }

    public String getOption3Image() {
        return option3Image;
    }

    public void setOption3Image(String option3Image) {
        this.option3Image = option3Image;
    }

    public String getOption4Image() {
        return option4Image;
    }

    public void setOption4Image(String option4Image) {
        this.option4Image = option4Image;
    }

    public String getOptA() {
        return optA;
    }

    public void setOptA(String optA) {
        this.optA = optA;
    }

    public String getOptB() {
        return optB;
    }

    public void setOptB(String optB) {
        this.optB = optB;
    }

    public String getOptC() {
        return optC;
    }

    public void setOptC(String optC) {
        this.optC = optC;
    }

    public String getOptD() {
        return optD;
    }

    public void setOptD(String optD) {
        this.optD = optD;
    }

    public String getCorrectAns() {
        return correctAns;
    }

    public void setCorrectAns(String correctAns) {
        this.correctAns = correctAns;
    }

    public String getSelectedAns() {
        return selectedAns;
    }

    public void setSelectedAns(String selectedAns) {
        this.selectedAns = selectedAns;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQn() {
        return qn;
    }

    public void setQn(String qn) {
        this.qn = qn;
    }
}
