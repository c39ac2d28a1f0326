/*
 * Resolves host names with the platform resolver first and, when fallback is enabled and that
 * resolver reports an unknown host, retries through DNS-over-HTTPS. The outcome of the latest call
 * is kept in dnsLookUpResult, so a caller can read afterwards which path succeeded or failed.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.log.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

/**
 * Default arguments are evaluated in order, so fallbackDns is built on whatever bootstrapClient
 * was passed. The bootstrap hosts are IP literals, which InetAddress.getByName parses without a
 * network lookup.
 */
internal class SendbirdDns(
    private val useDnsFallback: Boolean,
    private val defaultDns: Dns = Dns.SYSTEM,
    private val bootstrapClient: OkHttpClient = OkHttpClient.Builder().build(),
    private val fallbackDns: Dns = DnsOverHttps.Builder()
        .client(bootstrapClient)
        .url(URL_DNS_GOOGLE_DNS.toHttpUrl())
        .bootstrapDnsHosts(
            InetAddress.getByName(IP_ADDRESS_GOOGLE_DNS_8_8_4_4),
            InetAddress.getByName(IP_ADDRESS_GOOGLE_DNS_8_8_8_8)
        )
        .build()
) : Dns {

    /**
     * Every lookup call overwrites this plain var, so with concurrent lookups it holds whichever
     * call set it last.
     */
    var dnsLookUpResult: DnsLookUpResult = DnsLookUpResult.NEVER_TRIED

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            defaultDns.lookup(hostname).also {
                dnsLookUpResult = DnsLookUpResult.SUCCEEDED_WITH_DEFAULT_DNS
            }
        } catch (e: UnknownHostException) {
            if (!useDnsFallback) {
                dnsLookUpResult = DnsLookUpResult.FAILED_AFTER_DEFAULT_DNS
                throw e
            }
            Logger.w("Failed to resolve $hostname using default DNS. Trying fallback DNS.")
            try {
                fallbackDns.lookup(hostname).also {
                    dnsLookUpResult = DnsLookUpResult.SUCCEEDED_WITH_FALLBACK_DNS
                }
            } catch (e: UnknownHostException) {
                Logger.w("Failed to resolve $hostname using fallback DNS.")
                dnsLookUpResult = DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS
                throw e
            } catch (e: Throwable) {
                Logger.e("Failed to DNS fallback lookup $hostname by $e")
                dnsLookUpResult = DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS
                emptyList()
            }
        } catch (e: Throwable) {
            Logger.e("Failed to DNS lookup $hostname by $e")
            dnsLookUpResult = DnsLookUpResult.FAILED_AFTER_DEFAULT_DNS
            emptyList()
        }
    }

    /**
     * The fallback resolver is recreated from the default argument on a client derived from the
     * current bootstrap client, and dnsLookUpResult starts again at NEVER_TRIED. A custom
     * fallbackDns passed to the constructor is not carried over.
     */
    internal fun copy(): SendbirdDns {
        return SendbirdDns(
            useDnsFallback = useDnsFallback,
            defaultDns = defaultDns,
            bootstrapClient = bootstrapClient.newBuilder().build()
        )
    }

    companion object {
        private const val URL_DNS_GOOGLE_DNS = "https://dns.google/dns-query"
        private const val IP_ADDRESS_GOOGLE_DNS_8_8_4_4 = "8.8.4.4"
        private const val IP_ADDRESS_GOOGLE_DNS_8_8_8_8 = "8.8.8.8"
    }
}
