/*
 * Makes ValueStorage another name for experiments.ExperienceValueStorage, the same type.
 */
package storage

typealias ValueStorage = experiments.ExperienceValueStorage
