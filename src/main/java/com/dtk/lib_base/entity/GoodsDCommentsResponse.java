/*
 * Holds a comments page as three read-only lists, one per part of the answer. Comment and Question
 * are nested value types the lists hold.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * What the server answers for one goods' comments page: its keyword tags, its comments and its
 * questions.
 */
public class GoodsDCommentsResponse {

    /**
     * There is no initializer and no setter, so each list stays null unless it is filled from the
     * answer, and readers must check for null.
     */
    private List<String> keywords;
    private List<Comment> comments;
    private List<Question> questions;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /** One buyer's comment. */
    public static class Comment {
        private String nick;
        private String date;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }

    /** One question about the goods with its first answer. */
    public static class Question {
        /**
         * Holds a single answer string, not a list of answers.
         */
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
