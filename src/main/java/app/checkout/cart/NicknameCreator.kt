/*
 * Creates a nickname for the signed-in user by pairing the global user id from authentication
 * storage with the given DTO in one nickname API call.
 */
package app.checkout.cart

import com.evtetra.common.auth.AuthenticationStorage
import com.evtetra.common.model.dto.users.UserNicknameDTO
import com.evtetra.restapi.UserNicknameApi
import io.reactivex.rxjava3.core.Completable

class NicknameCreator(
  private val api: UserNicknameApi,
  private val authenticationStorage: AuthenticationStorage
) {
  fun createNickname(userNicknameDTO: UserNicknameDTO): Completable {
    val globalUserId: String = authenticationStorage.readGlobalUserId()
    return api.createNickname(globalUserId, userNicknameDTO)
  }
}
