/*
 * Handles a user's sign-in to Google and then to Firebase Auth, and keeps that user's profile
 * record under users/<uid>/userInfo in Firebase Realtime Database, with each step exposed as an
 * RxJava Completable or Single. Call init first: it builds and connects the GoogleApiClient that
 * signInWithGoogle and signOut use, and it sets up the profile node if a Firebase user is already
 * signed in. doAuthWithGoogle runs the Google account picker, then the Firebase credential
 * sign-in, then the same node setup, and then a lookup that writes a new profile only when none is
 * stored. The activity is read from the shared ActivityReference each time it is needed. Every
 * member that reads firebaseUser needs a signed-in Firebase user.
 */
package com.garrorel.Diary.model.managers.user

import android.app.Activity
import android.widget.Toast

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.garrorel.Diary.model.ActivityReference
import com.garrorel.Diary.model.DeliverableError

import io.reactivex.Completable
import io.reactivex.Single

import org.slf4j.LoggerFactory

import rx_activity_result2.RxActivityResult

class DiaryUserManager(private val activityReference: ActivityReference)
{
    companion object
    {
        private const val USER_INFO_CHILD = "userInfo"
    }
    private val logger = LoggerFactory.getLogger(javaClass)
    /**
     * This is read on each use rather than captured once, so each call gets whatever activity the
     * reference holds at that moment. It throws if the reference is null.
     */
    private val activity get() = activityReference.ref!!
    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private val usersDbReference: DatabaseReference = FirebaseDatabase.getInstance().getReference("users")
    /**
     * This throws when no Firebase user is signed in, so saveUserInfo, getUserInfo and
     * initUserInfoRef only work after sign-in.
     */
    private val firebaseUser: FirebaseUser get() = firebaseAuth.currentUser!!
    private var userInfoRef: DatabaseReference? = null
    /**
     * Guards init so that repeated subscriptions build and connect the Google client only once.
     * The flag is set only after connect() has returned.
     */
    private var initialized = false
    /**
     * Assigned only inside init. signInWithGoogle and signOut throw
     * UninitializedPropertyAccessException if they are used before init has run.
     */
    private lateinit var googleApiClient:GoogleApiClient
    
    /**
     * The setup in fromAction runs when the Completable is subscribed, not when init is called.
     * After it, isAuthorized decides whether the profile node is also set up: a signed-in user
     * gets it, and a signed-out user just completes.
     */
    fun init(): Completable
    {
        return Completable.fromAction {
            if (!initialized)
            {
                logger.debug("google api client initializing")
                // Asks Google for an ID token as well as the email, because firebaseAuthWithGoogle
                // builds the Firebase credential from that token.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .requestEmail()
                        .build()
                googleApiClient =
                        GoogleApiClient.Builder(activity)
                            .addApi(
                                    Auth.GOOGLE_SIGN_IN_API,
                                    gso
                                   )
                            .addOnConnectionFailedListener { googleConnectionResult ->
                                if (!googleConnectionResult.isSuccess)
                                    Toast.makeText(activity, "There is a problem with google services, yeah?", Toast.LENGTH_LONG).show()
                            }
                            .build()
                googleApiClient.connect()
                initialized = true
                logger.debug("google api client initialized")
    
            }
        }.andThen(isAuthorized()).flatMapCompletable()
        { isAuthorized->
            logger.debug("flat map")
            if(isAuthorized)
            {
                initUserInfoRef()
            }
            else
            {
                Completable.complete()
                
            }
        }
    }
    
    /** true, если DiaryUserInfo найдена; false, если её нет в БД (NoSuchElementException);
     * прочие ошибки пробрасываются дальше
    * */
    fun anyUserInfo(): Single<Boolean>
    {
        return getUserInfo().map { true }
                            .onErrorReturn {
                                // Rethrowing inside onErrorReturn makes the Single fail with that
                                // same error, so database failures still reach the subscriber.
                                if(it is NoSuchElementException)
                                    false
                                else
                                    throw it
                            }
    }
    /**
     * Each stage starts only after the previous one succeeds. An error at any stage, such as a
     * cancelled picker, a rejected credential or a database failure, ends the whole chain with
     * that error.
     */
    fun doAuthWithGoogle():Completable
    {
        return signInWithGoogle()
                               .doOnSuccess{ logger.debug("sign in with google success") }
                               //firebase auth that google
                               .flatMap{ acct -> firebaseAuthWithGoogle(acct).map { acct } }
                               //initialize reference from which we would take/put userInfo now
                               .flatMap {
                                        // toSingle re-emits the Google account after the
                                        // Completable finishes, so the last step can still read
                                        // the given and family names.
                                        initUserInfoRef()
                                                .toSingle{it}
                                    }
                               .doOnSuccess{ logger.debug("sign in with firebase via google success") }
                               .flatMapCompletable { account->
                                   
                                   anyUserInfo().flatMapCompletable { any ->
                                       logger.debug("any user info: $any")
                                       var result = Completable.complete()
                                       // A profile is written only when none exists. An existing
                                       // record is left untouched, so later changes to the Google
                                       // names are not copied into it.
                                       if(!any)
                                       {
                                            // The email is taken from the Firebase user, which is
                                            // set by this point because firebaseAuthWithGoogle has
                                            // succeeded.
                                            val diaryUserInfo = DiaryUserInfo(
                                                    firebaseUser.email!!,
                                                    account.givenName ,
                                                    account.familyName
                                                                             )
                                            result = saveUserInfo(diaryUserInfo)
                                       }
                                       return@flatMapCompletable result
                                   }
                                    
                               }
    }
    
    fun isAuthorized():Single<Boolean>
    {
        // fromCallable checks currentUser when the Single is subscribed, so a Single stored for
        // later reports the state at subscription time, not at creation.
        return Single.fromCallable { firebaseAuth.currentUser !=null }
    }
    
    fun saveUserInfo(diaryUserInfo: DiaryUserInfo):Completable
    {
        return Completable.fromAction {
            // setValue writes the whole map at users/<uid>/userInfo and replaces whatever fields
            // were stored there before.
            usersDbReference
                    .child(firebaseUser.uid)
                    .child(USER_INFO_CHILD)
                    .setValue(diaryUserInfo.toMap())
            Unit
        }
    }
    
    private fun initUserInfoRef():Completable
    {
        return Completable.fromAction {
            //listener added for caching
            userInfoRef = usersDbReference
                .child(firebaseUser.uid)
                .child(USER_INFO_CHILD)
            // keepSynced has the Firebase client keep a local, refreshed copy of this node, so
            // later reads such as getUserInfo can be answered from it.
            userInfoRef!!.keepSynced(true)
        }
    }
    
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount): Single<FirebaseUser>
    {
        return Single.create { emitter ->
            val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
            // The completion listener is tied to the activity's lifecycle. Only the success branch
            // emits, and it emits the now-current Firebase user.
            firebaseAuth.signInWithCredential(credential)
                      .addOnCompleteListener(activity) { task ->
                          if (task.isSuccessful)
                          {
                              emitter.onSuccess(firebaseAuth.currentUser!!)
                          }
                          else
                          {
                              // task.exception may be null, which FirebaseAuthError allows by
                              // taking a nullable Exception.
                              emitter.onError(AuthError.FirebaseAuthError(task.exception))
                          }
                      }
        }
    }
    
    private fun signInWithGoogle():Single<GoogleSignInAccount>
    {
        // Starts the Google sign-in screen through RxActivityResult and takes its one result.
        // singleOrError turns a stream that ends without a result into an error.
        return RxActivityResult.on(activity as Activity)
                               .startIntent(Auth.GoogleSignInApi.getSignInIntent(googleApiClient))
                               .singleOrError()
                               .map{activityResult ->
                                   val googleSignInResult: GoogleSignInResult =
                                           Auth.GoogleSignInApi.getSignInResultFromIntent(activityResult.data())
                                   // A cancelled or failed sign-in arrives as a non-success
                                   // result. It becomes GoogleSignInUnsuccessError, carrying
                                   // Google's status.
                                   if (googleSignInResult.isSuccess)
                                       googleSignInResult.signInAccount!!
                                   else
                                       throw AuthError.GoogleSignInUnsuccessError(googleSignInResult.status)
                               }
    }
    
    fun getUserInfo(): Single<DiaryUserInfo>
    {
        // Reads the node once. A missing node has a null value and is reported as
        // NoSuchElementException, which is how anyUserInfo tells a first sign-in apart from a
        // failed read.
        return Single.create{emitter->
            usersDbReference
                    .child(firebaseUser.uid)
                    .child(USER_INFO_CHILD)
                    .addListenerForSingleValueEvent(object : ValueEventListener
                                                    {
                                                        override fun onDataChange(dataSnapshot: DataSnapshot)
                                                        {
                                                            // The raw node value is treated as a map from field
                                                            // names to values, which DiaryUserInfo is built
                                                            // from.
                                                            @Suppress("UNCHECKED_CAST")
                                                            val objMap = dataSnapshot.value as Map<String,Any?>?
                                                            logger.debug("getUserInfo: onDataChange: objMap: $objMap")
                                                            if(objMap==null)
                                                            {
                                                                emitter.onError(NoSuchElementException("there is no UserInfo in db"))
                                                            }
                                                            else
                                                            {
                                                                emitter.onSuccess(DiaryUserInfo(objMap))
                                                            }
                                                        }
                                                        override fun onCancelled(dbError: DatabaseError)
                                                        {
                                                            // A cancelled read, such as one denied by database
                                                            // rules, becomes the Single's error.
                                                            emitter.onError(dbError.toException())
                                                        }
                                                    })
        }
    }
    
    /**
     * Google is signed out first. Firebase sign-out runs through andThen only after a successful
     * Google status, so a failed Google sign-out leaves the Firebase user signed in.
     */
    fun signOut():Completable
    {
        return Completable.create { emitter ->
            
            Auth.GoogleSignInApi.signOut(googleApiClient)
                                .setResultCallback { googleStatus->
                                    if (googleStatus.isSuccess)
                                    {
                                        emitter.onComplete()
                                    }
                                    else
                                    {
                                        emitter.onError(AuthError.GoogleSignOutError(googleStatus))
                                    }
                                }
        }.andThen(Completable.fromAction { firebaseAuth.signOut() })
    }
    
    
    /**
     * Failure kinds delivered as DeliverableError. Each carries the Google status, connection
     * result or Firebase exception behind it, so callers can match on the kind of failure.
     */
    sealed class AuthError : DeliverableError()
    {
        class GoogleSignOutError(val status: Status) : AuthError()
        class GoogleSignInConnectionError(val googleConnectionResult: ConnectionResult) : AuthError()
        class GoogleSignInUnsuccessError(val googleAuthStatus: Status) : AuthError()
        class FirebaseAuthError(val firebaseAuthException: Exception?) : AuthError()
    }
}
