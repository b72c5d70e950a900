/*
 * Pairs each card validator type with a LuhnChecker and returns a new LuhnNumberValidator typed as
 * NumberValidator. Every function builds that validator from its two arguments in the same order;
 * the functions differ only in the declared card validator type, letting a caller ask for a
 * NumberValidator built on a particular validator.
 */
package app.ui.helpers

import app.payment.card.BinRangeValidator
import app.payment.card.CardValidatorA
import app.payment.card.CardValidatorC
import app.payment.card.CardValidatorE
import app.payment.card.CardValidatorG
import app.payment.card.DinersClubValidator
import app.payment.card.LuhnChecker
import app.payment.card.LuhnNumberValidator
import app.payment.card.NumberValidator

internal abstract class ValidatorFactories {

    companion object {

        @JvmStatic
        fun createLuhnValidatorA(validator: CardValidatorA, luhn: LuhnChecker) : NumberValidator {
            return LuhnNumberValidator(validator, luhn)
        }

        @JvmStatic
        fun createLuhnValidatorB(validator: DinersClubValidator, luhn: LuhnChecker) : NumberValidator {
            return LuhnNumberValidator(validator, luhn)
        }

        @JvmStatic
        fun createLuhnValidatorC(validator: CardValidatorC, luhn: LuhnChecker) : NumberValidator {
            return LuhnNumberValidator(validator, luhn)
        }

        /**
         * createLuhnValidatorD and createLuhnValidatorF take the same parameter types, so only the
         * function name tells them apart.
         */
        @JvmStatic
        fun createLuhnValidatorD(validator: BinRangeValidator, luhn: LuhnChecker) : NumberValidator {
            return LuhnNumberValidator(validator, luhn)
        }

        @JvmStatic
        fun createLuhnValidatorE(validator: CardValidatorE, luhn: LuhnChecker) : NumberValidator {
            return LuhnNumberValidator(validator, luhn)
        }

        @JvmStatic
        fun createLuhnValidatorF(validator: BinRangeValidator, luhn: LuhnChecker) : NumberValidator {
            return LuhnNumberValidator(validator, luhn)
        }

        @JvmStatic
        fun createLuhnValidatorG(validator: CardValidatorG, luhn: LuhnChecker) : NumberValidator {
            return LuhnNumberValidator(validator, luhn)
        }

    }
}
