/*
 * Lets code refer to experiments.ExperienceValueStorage as lm.ValueStorage.
 */
package lm

typealias ValueStorage = experiments.ExperienceValueStorage
