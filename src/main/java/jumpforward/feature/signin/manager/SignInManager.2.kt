package jumpforward.feature.signin.manager

const val LOGIN_TYPE_JF                                 = 1
const val LOGIN_TYPE_SSO                                = 2
const val LOGIN_TYPE_PASSPORT                           = 3

const val INVALID_LOGIN_ID                              = 6000
const val EMPTY_LOGIN_ID                                = 6010
const val INVALID_EMAIL                                 = 6020
const val EMAIL_NOT_FOUND                               = 6030
const val EMPTY_VERIFY_CODE                             = 6050
const val INVALID_VERIFICATION_CODE                     = 6070
const val EMPTY_PWD                                     = 6080
const val RESET_PWD_FAILED                              = 6090

const val VERIFICATION_CODE_SEND_FAILED                 = 6066

const val INSTITUTION_ENABLED_SSO                       = 7040
const val USER_TYPE_NOT_ALLOWED                         = 7041
const val USER_NOT_ASSOCIATED_TO_ANY_SPORT              = 7042
const val INVALID_SAML_RESPONSE                         = 7043
const val SEND_SAML_AUTH_REQUEST_FAILED                 = 7044
const val PROCESS_SAML_RESPONSE_FAILED                  = 7045

const val SEND_VERIFICATION_CODE_VIA_EMAIL              = 1
const val SEND_VERIFICATION_CODE_VIA_MOBILE             = 2
