/*
 * ValueStorage is only another name for experiments.ExperienceValueStorage, with no type of its
 * own.
 */
package app.flags

typealias ValueStorage = experiments.ExperienceValueStorage
