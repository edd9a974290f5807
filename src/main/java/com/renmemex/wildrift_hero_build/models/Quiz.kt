/*
 * Pairs a question type, hero and point value, all read-only.
 */
package com.renmemex.wildrift_hero_build.models

class Quiz (val questionType: QuizQuestionType, val hero: Hero, val point: Int) {
    companion object
}
