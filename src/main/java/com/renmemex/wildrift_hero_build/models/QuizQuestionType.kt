/*
 * Lists three question types; random() returns one, each equally likely, from a fresh Random.
 */
package com.renmemex.wildrift_hero_build.models

import java.util.Random

enum class QuizQuestionType {
    IMAGE, TEXT, AUDIO;
    companion object {
        private val types = listOf(IMAGE, TEXT, AUDIO)
        fun random(): QuizQuestionType {
            return types[Random().nextInt(types.size)]
        }
    }
}
