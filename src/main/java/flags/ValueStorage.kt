/*
 * Another name for ExperienceValueStorage; both names denote the same interface.
 */
package flags

typealias ValueStorage = experiments.ExperienceValueStorage
