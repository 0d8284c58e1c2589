package gr.norveto.totalschooldevelopment.retrofit

import gr.norveto.totalschooldevelopment.pojos.AnnouncementPojo
import gr.norveto.totalschooldevelopment.pojos.ContactPojo
import gr.norveto.totalschooldevelopment.pojos.CreateThreadPojo
import gr.norveto.totalschooldevelopment.pojos.DailyProgressPojo
import gr.norveto.totalschooldevelopment.pojos.DataPojo
import gr.norveto.totalschooldevelopment.pojos.DevicePojo
import gr.norveto.totalschooldevelopment.pojos.DriverPojo
import gr.norveto.totalschooldevelopment.pojos.ELearningPojo
import gr.norveto.totalschooldevelopment.pojos.EventPojo
import gr.norveto.totalschooldevelopment.pojos.LoginPojo
import gr.norveto.totalschooldevelopment.pojos.LoginRequest
import gr.norveto.totalschooldevelopment.pojos.LoginRequestDto
import gr.norveto.totalschooldevelopment.pojos.LoginResponseDto
import gr.norveto.totalschooldevelopment.pojos.LoginResponsePojo
import gr.norveto.totalschooldevelopment.pojos.MessagePojo
import gr.norveto.totalschooldevelopment.pojos.Photo
import gr.norveto.totalschooldevelopment.pojos.PhotoAlbum
import gr.norveto.totalschooldevelopment.pojos.School
import gr.norveto.totalschooldevelopment.pojos.Student
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceDetails
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceList
import gr.norveto.totalschooldevelopment.pojos.ThreadPojo
import gr.norveto.totalschooldevelopment.pojos.UserPojo
import gr.norveto.totalschooldevelopment.pojos.Vehicle
import gr.norveto.totalschooldevelopment.pojos.Video
import gr.norveto.totalschooldevelopment.pojos.VideoAlbum

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

// URL of our mobile help page
const val URL_HELP = "https://mobile.schoolportal.example/ios_help.php"

/**
 * Interface with the API calls as methods. Retrofit handles the network calls in the background.
 * A call here basically means getting data from the server with a GET request or
 * sending data to the server with a POST request
 */
interface TotalSchoolDevelopmentApi {
    /**
     * Sends the login data to the backend
     * @param loginPojo The username, the password and the other data required to log in
     * @return A [LoginResponsePojo] object, containing the access token and other data
     */
    @POST("login")
    fun login(@Body loginPojo: LoginPojo): Single<LoginResponsePojo>


    /**
     * Takes no parameters, so whatever token or credentials the refresh needs must be added
     * outside this method, for example by an interceptor. It returns a Call rather than a Single,
     * so it can be executed synchronously, for instance from inside an OkHttp authenticator.
     */
    @POST("login/refresh")
    fun refreshToken(): Call<LoginResponsePojo>

    /**
     * Call used to log out from the backend and delete the token
     * @return A [Completable] with no data
     */
    @Multipart
    @POST("logout")
    fun logout(@Part("device_id") deviceId: RequestBody): Completable

    /**
     * Sends no X-SCHOOL-ID header, so the response does not depend on the selected school.
     */
    @GET("user")
    fun getUser(): Single<DataPojo<UserPojo>>

    /**
     * Gets all the students of the determined user
     * @return A list of [Student] objects
     */
    @GET("students?include=school")
    fun getStudents(@Header("X-SCHOOL-ID") schoolId: String): Single<DataPojo<ArrayList<Student>>>

    /**
     * Gets the information about the school
     * @param schoolId The identifier in our database of the current school
     * @return A [School] object
     */
    @GET("school")
    fun getSchoolInfo(@Header("X-SCHOOL-ID") schoolId: String): Single<DataPojo<School>>

    /**
     * Sends the FCM token and a unique device identifier to the backend
     * @param devicePojo The token and other data
     * @return A [Completable] with no data
     */
    @PUT("users/device")
    fun putDevice(@Body devicePojo: DevicePojo): Completable

    /**
     * Gets the events
     * @param schoolId The school identifier
     * @param page The page the user has scrolled to
     * @return A list of the events
     */
    @GET("calendar/events?include=students")
    fun getEvents(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Query("page") page: Int
    ): Single<DataPojo<ArrayList<EventPojo>>>

    @GET("e-learning/notes/{year}/{month}?include=classrooms,files,students")
    fun getNotesByMonth(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("year") year: String,
        @Path("month") month: String
    ): Single<DataPojo<ArrayList<ELearningPojo>>>

    /**
     * Same as getNotesByMonth with one extra {day} segment. Every segment must be filled in, or
     * Retrofit rejects the call.
     */
    @GET("e-learning/notes/{year}/{month}/{day}?include=classrooms,files,students")
    fun getNotesByDay(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("year") year: String,
        @Path("month") month: String,
        @Path("day") day: String
    ): Single<DataPojo<ArrayList<ELearningPojo>>>


    /**
     * Sends the information of the thread to create to the backend and gets its identifier
     * @param createThreadPojo The information of the thread the user wants to create
     * @return A [ThreadPojo] object
     */
    @POST("threads")
    fun createThread(@Body createThreadPojo: CreateThreadPojo): Single<DataPojo<ThreadPojo>>

    /**
     * Gets all the threads of the logged in user
     * @param schoolId The school identifier
     * @param page The page the user has scrolled to
     * @return A list of [ThreadPojo] objects, basically the conversations
     */
    @GET("threads")
    fun getThreads(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Query("page") page: Int
    ): Single<DataPojo<ArrayList<ThreadPojo>>>

    /**
     * Gets all the messages of a specific thread
     * @param schoolId The school identifier
     * @param threadId The conversation identifier
     * @return A list of [MessagePojo] objects
     */
    @GET("threads/{threadId}/messages")
    fun getThreadMessages(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("threadId") threadId: String
    ): Single<DataPojo<ArrayList<MessagePojo>>>

    /**
     * Sends a message to a specific thread
     * @param schoolId The school identifier
     * @param threadId The conversation identifier
     * @param message The message to send
     * @return A [MessagePojo] object, the message we just sent
     */
    @Multipart
    @POST("threads/{threadId}/messages")
    fun postMessage(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("threadId") threadId: String,
        @Part("message") message: RequestBody?
    ): Single<DataPojo<MessagePojo>>

    /**
     * Gets all the contacts of the current school
     * @param schoolId The school identifier
     * @return A list of [ContactPojo] objects
     */
    @GET("contacts")
    fun getContacts(@Header("X-SCHOOL-ID") schoolId: String): Single<ArrayList<ContactPojo>>

    /**
     * Gets a page of announcements
     * @param schoolId The school identifier
     * @param page The page of data the user wants to scroll to
     * @return A list of [AnnouncementPojo] objects
     */
    @GET("announcements?include=students")
    fun getAnnouncements(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Query("page") page: Int
    ): Single<DataPojo<ArrayList<AnnouncementPojo>>>

    /**
     * Gets an announcement with a specific identifier
     * @param schoolId The school identifier
     * @param id The announcement identifier
     * @return An [AnnouncementPojo] object
     */
    @GET("announcements/{id}")
    fun getSingleAnnouncement(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("id") id: String
    ): Single<DataPojo<AnnouncementPojo>>

    /**
     * Gets every school driver
     * @return A list of [DriverPojo] objects
     */
    @GET("schoolbus/drivers/?include=vehicle,school")
    fun getDrivers(): Single<DataPojo<ArrayList<DriverPojo>>>

    /**
     * Gets a school driver with a specific identifier
     * @param id The identifier of the driver to retrieve
     * @return A [DriverPojo] object
     */
    @GET("schoolbus/drivers/{id}/?include=vehicle,school")
    fun getDriver(@Path("id") id: String): Single<DataPojo<DriverPojo>>


    /**
     * Gets every school vehicle
     * @param schoolId The school identifier
     * @return A list of [Vehicle] objects
     */
    @GET("schoolbus/vehicles?include=school")
    fun getVehicles(@Header("X-SCHOOL-ID") schoolId: String): Single<DataPojo<ArrayList<Vehicle>>>

    /**
     * Gets a school vehicle with a specific identifier
     * @param schoolId The school identifier
     * @param id The identifier of the vehicle to retrieve
     * @return A [Vehicle] object
     */
    @GET("schoolbus/vehicles/{id}")
    fun getVehicle(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("id") id: String
    ): Single<DataPojo<Vehicle>>

    /**
     * Gets all the photo albums the school has
     * @param schoolId The school identifier
     * @param page The page the user has scrolled to
     * @return A list of [PhotoAlbum] objects
     */
    @GET("photo-gallery/albums?include=students")
    fun getPhotoAlbums(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Query("page") page: Int
    ): Single<DataPojo<ArrayList<PhotoAlbum>>>

    /**
     * Gets all photos of an album
     * @param schoolId The school identifier
     * @param albumId The identifier of the album we want to look at
     * @param page The page the user has scrolled to
     * @return A list of [Photo] objects
     */
    @GET("photo-gallery/albums/{albumId}/images")
    fun getPhotos(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("albumId") albumId: String,
        @Query("page") page: Int
    ): Single<DataPojo<ArrayList<Photo>>>

    /**
     * Gets all the video albums the school has
     * @param schoolId The school identifier
     * @param page The page the user has scrolled to
     * @return A list of [VideoAlbum] objects
     */
    @GET("videos/albums?include=students")
    fun getVideoAlbums(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Query("page") page: Int
    ): Single<DataPojo<ArrayList<VideoAlbum>>>

    /**
     * Gets the published videos of an album
     * @param schoolId The school identifier
     * @param albumId The identifier of the album we want to look at
     * @param page The page the user has scrolled to
     * @return A list of [Video] objects
     */
    @GET("videos/albums/{albumId}/videos?is_published=1")
    fun getVideos(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("albumId") albumId: String,
        @Query("page") page: Int
    ):
        Single<DataPojo<ArrayList<Video>>>

    /**
     * Downloads a file from the internet using the specified [fileUrl]
     * @param schoolId The school identifier
     * @param fileUrl The URL of the file
     * @return A [Single] of type [ResponseBody], which basically means the file
     */
    @GET
    fun downloadMyFile(@Header("X-SCHOOL-ID") schoolId: String, @Url fileUrl: String): Single<ResponseBody>

    @GET
    @Streaming
    suspend fun downloadVideoFile(@Url url: String) : ResponseBody

    /**
     * Login for Finance
     */
    @POST("oauth/token")
    fun login(
        @Body loginRequest: LoginRequest
    ): Single<LoginResponseDto>

    /**
     * Financial - Student List API
     */
    @GET("finance/students")
    fun getFinancialStudents(
        @Header("X-SCHOOL-ID") schoolId: String,
    ): Single<DataPojo<List<StudentFinanceList>>>

    /**
     * Financial - Student Detail API
     */
    @GET("finance/students/{student}?include=studentInfo,studentServices.service,studentObligations.service,transactions.studentService.service,invoices.invoiceType,links")
    fun getFinancialStudentDetails(
        @Header("X-SCHOOL-ID") schoolId: String,
        @Path("student") student: String
    ): Single<DataPojo<StudentFinanceDetails>>

    /**
     * Progress Reports (notes) API
     */
    @GET("daily-progress/notes?include=student")
    fun getDailyProgress(
        @Header("X-SCHOOL-ID") schoolId: String,
        @QueryMap data: Map<String, String>
    ): Single<DataPojo<ArrayList<DailyProgressPojo>>>

    /**
     * This shares the "oauth/token" path with the finance login but returns a Call, so the token
     * can be refreshed synchronously. Kotlin tells the two refreshToken overloads apart only by
     * their parameter lists.
     */
    @POST("oauth/token")
    fun refreshToken(
        @Body loginRequestDto: LoginRequestDto
    ): Call<LoginResponseDto>

    /**
     * Unlike getEvents, this sends no X-SCHOOL-ID header, and it asks for no included relations.
     */
    @GET("calendar/events/{id}")
    fun getSpecificEvent(@Path("id") eventID: String): Single<DataPojo<EventPojo>>
}
